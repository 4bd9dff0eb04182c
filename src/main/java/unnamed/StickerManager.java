// SKELETON (compiles only): replace with the real class.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class StickerManager {
    public List<Sticker> stickers = new ArrayList<>();
    public List<ImageSticker> imageStickers = new ArrayList<>();
    public Sticker currentSticker;
    public ImageSticker currentImageSticker;
    public int columns, rows;
    public StickerListenerHolder stickerListener;
    public int getStickerCount() { return 0; }
    public int getImageStickerCount() { return 0; }
}
