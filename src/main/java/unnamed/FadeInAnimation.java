/*
 * A one-off AnimationTask that sets a sticker to the starting alpha and adds it to the activity's
 * sticker container. It then animates the alpha to the end value and, once finished, removes the
 * sticker again.
 */
package unnamed;

import com.torvidex.kiwicamera.ui.RooPuzzleActivity;

/**
 * Fades a new sticker in the container from alpha `from` to `to` (0 to 255), then takes it out
 * again for the listener to add it for good.
 */
public class FadeInAnimation extends AnimationTask {
    public final ImageSticker sticker;
    private final RooPuzzleActivity activity;
    private final int to, from;

    public FadeInAnimation(RooPuzzleActivity activity, ImageSticker sticker, int to, int from) {
        this.activity = activity;
        this.sticker = sticker;
        this.to = to;
        this.from = from;
    }

    @Override
    public void start() {
        // Setting the start alpha before addView keeps the sticker from showing at full opacity
        // for a frame.
        update(0);
        activity.stickerContainer.addView(sticker);
        super.start();
    }

    @Override
    protected void update(float fraction) {
        // Alphas use a 0 to 255 scale and are divided by 255 for View.setAlpha. From 0 to 255 at
        // fraction 0.5 gives 127.5/255, about 0.5.
        sticker.setAlpha((from + (to - from) * fraction) / 255f);
    }

    @Override
    protected void end() {
        activity.stickerContainer.removeView(sticker);
    }
}
