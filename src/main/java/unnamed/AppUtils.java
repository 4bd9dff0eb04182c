/*
 * Caches the screen height and status bar height in static fields, and shares files with other
 * apps. init must run before the getters, which otherwise return 0. shareFile does not depend on
 * init.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/** Screen measures read once at start, and sharing a file through the app's FileProvider. */
public final class AppUtils {
    private static int screenHeight;
    private static int statusBarHeight;

    private AppUtils() {
    }

    public static void init(Context context) {
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // The status bar height is looked up by name in the framework resources. An id of 0 means
        // none was found, and the height stays 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static int getStatusBarHeight() {
        return statusBarHeight;
    }

    /** Offers the file to other apps in a chooser, readable through a content Uri. */
    public static void shareFile(Context context, File file) {
        // The authority is the package name plus .fileProvider. It must match the provider
        // declared for the app, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content Uri without holding a storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, null));
    }
}
