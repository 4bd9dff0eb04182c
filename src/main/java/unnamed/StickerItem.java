// SKELETON (compiles only): replace with the real class.
package unnamed;


public class StickerItem {
    public android.graphics.Bitmap bitmap;
    public android.graphics.Matrix matrix;
}
