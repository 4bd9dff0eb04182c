/*
 * Ends an animation by handing its sticker to the activity; the task must be a FadeInAnimation, or
 * the cast throws ClassCastException.
 */
package unnamed;

import com.torvidex.kiwicamera.ui.RooPuzzleActivity;

/** Adds the sticker that faded in to the collage. */
public class StickerAddedCallback implements AnimationTask.Listener {
    private final RooPuzzleActivity activity;

    public StickerAddedCallback(RooPuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(AnimationTask task) {
        activity.addSticker(((FadeInAnimation) task).sticker);
    }
}
