// SKELETON (compiles only): replace with the real class.
package com.xinlan.imageeditlibrary.editimage.fliter;

public class PhotoProcessing {
    public static android.graphics.Bitmap a(android.graphics.Bitmap b, int i) { return b; }
}
