// SKELETON (compiles only): replace with the real class.
package unnamed;


public class ImageSticker extends Sticker {
    public boolean finished;
    public ImageSticker(android.content.Context c, String path, int x, int y) { super(c); }
    public void finish() {}
    public void setOnStickerClickListener(StickerClickListener l) {}
}
