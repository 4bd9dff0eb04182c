/*
 * Keeps two public lists, plain and image stickers, plus the current one of each, the grid's
 * columns and rows, and a listener holder.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The stickers on the collage and the ones in use. */
public class StickerManager {
    public List<Sticker> stickers = new ArrayList<>();
    public List<ImageSticker> imageStickers = new ArrayList<>();
    public Sticker currentSticker;
    public ImageSticker currentImageSticker;
    public int columns, rows;
    public StickerListenerHolder stickerListener;

    public int getStickerCount() {
        return stickers.size();
    }

    public int getImageStickerCount() {
        return imageStickers.size();
    }

    /** Every sticker, plain and image. */
    public List<Sticker> all() {
        // Builds a new list with plain stickers first and image stickers after, so changes to the
        // result never touch the manager's own lists.
        List<Sticker> all = new ArrayList<>(stickers);
        all.addAll(imageStickers);
        return all;
    }
}
