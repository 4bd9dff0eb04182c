// SKELETON (compiles only): replace with the real class.
package unnamed;


public class StickerClickListener {
    public StickerClickListener(StickerManager m, ImageSticker s) {}
}
