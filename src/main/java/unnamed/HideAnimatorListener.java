/*
 * Listens to the folder overlay's exit animation and sets the overlay GONE when it ends, so it no
 * longer takes space or touches.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.torvidex.kiwicamera.ui.KobPhotosActivity;

/** Hides the folder overlay once its slide-out ends. */
public class HideAnimatorListener extends AnimatorListenerAdapter {
    private final KobPhotosActivity activity;

    public HideAnimatorListener(KobPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        KobPhotosActivity.getOverlayLayout(activity).setVisibility(View.GONE);
    }
}
