/*
 * Resolves a colour resource id to an ARGB int by delegating to ContextCompat.
 */
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Colour resources on every API level. */
public class ColorCompat {
    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
