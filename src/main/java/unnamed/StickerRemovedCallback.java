/*
 * When an animation task ends, detaches every sticker view from the activity's container, then
 * empties the manager's lists and clears both current selections.
 */
package unnamed;

import com.torvidex.kiwicamera.ui.RooPuzzleActivity;

/** Takes every sticker off the collage and out of the manager. */
public class StickerRemovedCallback implements AnimationTask.Listener {
    private final RooPuzzleActivity activity;

    public StickerRemovedCallback(RooPuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(AnimationTask task) {
        StickerManager manager = activity.stickerManager;
        // Views are removed before the lists are cleared because the loop needs their contents to
        // find which views to detach.
        for (Sticker sticker : manager.all()) {
            activity.stickerContainer.removeView(sticker);
        }
        manager.stickers.clear();
        manager.imageStickers.clear();
        manager.currentSticker = null;
        manager.currentImageSticker = null;
    }
}
