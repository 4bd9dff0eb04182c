// A small replacement for the image-edit library's filter code (not served by any registry): plain
// colour filters worked out on each pixel.
package com.xinlan.imageeditlibrary.editimage.fliter;

import android.graphics.Bitmap;

public class PhotoProcessing {
    /** Per filter, for red, green and blue: the weights of r, g, b and an offset. */
    private static final float[][] FILTERS = {
            {.299f, .587f, .114f, 0, .299f, .587f, .114f, 0, .299f, .587f, .114f, 0}, // grey
            {.393f, .769f, .189f, 0, .349f, .686f, .168f, 0, .272f, .534f, .131f, 0}, // sepia
            {-1, 0, 0, 255, 0, -1, 0, 255, 0, 0, -1, 255}, // invert
            {1, 0, 0, 40, 0, 1, 0, 10, 0, 0, 1, -40}, // warm
            {1, 0, 0, -40, 0, 1, 0, 0, 0, 0, 1, 40}, // cool
    };

    /** Applies filter i (1 and up) to the mutable bitmap's pixels and returns it. */
    public static Bitmap filterPhoto(Bitmap bitmap, int i) {
        float[] f = FILTERS[i - 1];
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int k = 0; k < pixels.length; k++) {
            int c = pixels[k];
            int result = c & 0xFF000000;
            for (int ch = 0; ch < 3; ch++) {
                float v = f[ch * 4] * (c >> 16 & 255) + f[ch * 4 + 1] * (c >> 8 & 255) + f[ch * 4 + 2] * (c & 255) + f[ch * 4 + 3];
                result |= Math.max(0, Math.min(255, Math.round(v))) << (16 - ch * 8);
            }
            pixels[k] = result;
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
