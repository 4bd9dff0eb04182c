// SKELETON (compiles only): replace with the real class.
package unnamed;

import com.torvidex.kiwicamera.ui.KobPhotosActivity;

public class HideAnimatorListener extends android.animation.AnimatorListenerAdapter {
    public HideAnimatorListener(KobPhotosActivity a) {}
}
