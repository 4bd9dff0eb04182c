// SKELETON (compiles only): replace with the real class.
package unnamed;

import com.torvidex.kiwicamera.ui.RooPuzzleActivity;

public class ScaleOutAnimation extends AnimationTask {
    public ScaleOutAnimation(RooPuzzleActivity a) {}
}
