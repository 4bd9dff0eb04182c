// SKELETON (compiles only): replace with the real class.
package unnamed;

import com.torvidex.kiwicamera.ui.RooPuzzleActivity;

public class FadeInAnimation extends AnimationTask {
    public FadeInAnimation(RooPuzzleActivity a, ImageSticker s, int from, int to) {}
}
