/*
 * Holds a final reference to the collage activity, so code given this holder can reach that
 * screen.
 */
package unnamed;

import com.torvidex.kiwicamera.ui.RooPuzzleActivity;

/** Ties the sticker manager to the collage screen. */
public class StickerListenerHolder {
    public final RooPuzzleActivity activity;

    public StickerListenerHolder(RooPuzzleActivity activity) {
        this.activity = activity;
    }
}
