// SKELETON (compiles only): replace with the real class.
package unnamed;

import com.torvidex.kiwicamera.ui.RooPuzzleActivity;

public class StickerRemovedCallback implements AnimationTask.Listener {
    public StickerRemovedCallback(RooPuzzleActivity a) {}
}
