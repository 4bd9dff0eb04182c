/*
 * Decodes in two passes. The first reads only the bounds; the second decodes using the largest
 * power-of-two sample size that still keeps both sides at or above the requested size.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decodes image files scaled down by a power of two to about the size asked for. */
public final class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /** Returns null when the file can't be decoded. */
    public Bitmap load(Context context, String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // For a 4000x3000 file and a 500x500 request, the sample goes 1 to 2 to 4 and stops
        // because 3000/8 = 375 < 500, giving a 1000x750 bitmap. Unreadable bounds keep the sample
        // at 1.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
