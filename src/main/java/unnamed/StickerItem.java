/*
 * Pairs a sticker bitmap with the matrix that places it; both fields are public and can be
 * reassigned.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/** A sticker: its bitmap and where it sits, as a matrix in view coordinates. */
public class StickerItem {
    public Bitmap bitmap;
    public Matrix matrix;

    public StickerItem(Bitmap bitmap, Matrix matrix) {
        this.bitmap = bitmap;
        this.matrix = matrix;
    }
}
