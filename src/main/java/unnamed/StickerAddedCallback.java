// SKELETON (compiles only): replace with the real class.
package unnamed;

import com.torvidex.kiwicamera.ui.RooPuzzleActivity;

public class StickerAddedCallback implements AnimationTask.Listener {
    public StickerAddedCallback(RooPuzzleActivity a) {}
}
