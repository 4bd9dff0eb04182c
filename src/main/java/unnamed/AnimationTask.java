/*
 * Base for short animations. Subclasses implement update, which start() drives with a
 * ValueAnimator running from 0 to 1 over animatorConfig.duration. On finish, end() runs and then
 * the config's listener is notified.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Runs an animation from 0 to 1 on the main thread; at its end calls the config's listener, read
 * then, so it may be set after start().
 */
public abstract class AnimationTask {
    public final AnimatorConfig animatorConfig = new AnimatorConfig();

    public static class AnimatorConfig {
        public Listener listener;
        /**
         * In milliseconds. It is read once when start() builds the animator, so later changes do
         * not apply to a running animation.
         */
        public long duration = 300;
    }

    public interface Listener {
        void onAnimationEnd(AnimationTask task);
    }

    /** Applies the animation at this fraction of its run. */
    protected abstract void update(float fraction);

    /** Called at the end, before the listener. */
    protected void end() {
    }

    public void start() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(animatorConfig.duration);
        // ValueAnimator needs a Looper thread, so start() must be called from one, such as the
        // main thread.
        animator.addUpdateListener(a -> update((float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                end();
                // A cancelled animator also reaches onAnimationEnd, so end and the listener run in
                // that case too.
                if (animatorConfig.listener != null) {
                    animatorConfig.listener.onAnimationEnd(AnimationTask.this);
                }
            }
        });
        animator.start();
    }
}
