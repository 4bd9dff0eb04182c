/*
 * Reaches FileProvider's private static sCache by reflection and empties the map; clear throws a
 * ReflectiveOperationException if the field is missing.
 */
package com.torvidex.kiwicamera;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * FileProvider keeps the folders it read in a static cache, but each Robolectric test gets new
 * storage folders: tests that share files clear it first.
 */
public final class FileProviderCache {
    private FileProviderCache() {
    }

    public static void clear() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
