/*
 * Each update scales every sticker the activity manages to 1 - fraction on both axes, so fraction
 * 0.25 leaves them at 0.75 and fraction 1 shrinks them to nothing.
 */
package unnamed;

import com.torvidex.kiwicamera.ui.RooPuzzleActivity;

/** Shrinks every sticker of the collage away. */
public class ScaleOutAnimation extends AnimationTask {
    public final RooPuzzleActivity activity;

    public ScaleOutAnimation(RooPuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void update(float fraction) {
        for (Sticker sticker : activity.stickerManager.all()) {
            sticker.setScaleX(1 - fraction);
            sticker.setScaleY(1 - fraction);
        }
    }
}
