/*
 * On a tap, clears the in-use flag of the manager's current sticker and current image sticker,
 * then marks this sticker in use and stores it in both fields.
 */
package unnamed;

import android.view.View;

/** A tap makes the sticker the one in use and takes the previous one out of use. */
public class StickerClickListener implements View.OnClickListener {
    private final StickerManager manager;
    private final ImageSticker sticker;

    public StickerClickListener(StickerManager manager, ImageSticker sticker) {
        this.manager = manager;
        this.sticker = sticker;
    }

    @Override
    public void onClick(View v) {
        // The two fields may hold the same sticker or be null; null ones are skipped.
        for (Sticker previous : new Sticker[]{manager.currentSticker, manager.currentImageSticker}) {
            if (previous != null) {
                previous.setUsing(false);
            }
        }
        sticker.setUsing(true);
        manager.currentSticker = sticker;
        manager.currentImageSticker = sticker;
    }
}
