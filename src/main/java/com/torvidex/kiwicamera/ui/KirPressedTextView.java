/*
 * Press feedback is driven by setPressed, which the framework calls on touch. pressState remembers
 * whether the last animation grew or shrank the view, so only the first release after a press
 * animates back. remaining and completed are plain counters, moved by one on each press change
 * while remaining exceeds completed.
 */
package com.torvidex.kiwicamera.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that animates to pressedScale while pressed and back to 1.0 on release. Each change
 * plays in a new AnimatorSet, kept in pressAnimator.
 */
public class KirPressedTextView extends AppCompatTextView {
    public int completed;
    public AnimatorSet pressAnimator;
    public float pressedScale;
    public int remaining;
    /**
     * 1 at construction and after a grow animation, 2 after a shrink. Because it starts at 1, the
     * first release animates even with no earlier press.
     */
    public int pressState;

    public int getRemaining() {
        return remaining;
    }

    public int getCompleted() {
        return completed;
    }

    {
        // The instance initialiser runs before each constructor body, so every constructor starts
        // at scale 1.1 and state 1.
        pressedScale = 1.1f;
        pressState = 1;
    }

    public KirPressedTextView(Context context) {
        super(context, null, android.R.attr.textViewStyle);
    }

    public KirPressedTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        // Calls super directly rather than the three-argument constructor, so completed stays 0
        // here while remaining becomes 1.
        setRemaining(1);
    }

    public KirPressedTextView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCompleted(5);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // With remaining 1 and completed 0 (two-argument constructor), the first call makes them 0
        // and 1, and no later call changes them.
        if (getRemaining() > getCompleted()) {
            remaining--;
            completed++;
        }
        ObjectAnimator animateX;
        ObjectAnimator animateY;
        if (isPressed()) {
            pressState = 1;
            // A running animation is cancelled, and a new set plays the new pair. The duration of
            // 5 ms applies to both child animators.
            if (pressAnimator != null && pressAnimator.isRunning()) {
                pressAnimator.cancel();
            }
            pressAnimator = new AnimatorSet();
            pressAnimator.setDuration(5);
            animateX = ObjectAnimator.ofFloat(this, "scaleX", 1.0f, pressedScale);
            animateY = ObjectAnimator.ofFloat(this, "scaleY", 1.0f, pressedScale);
            pressAnimator.play(animateX).with(animateY);
            pressAnimator.start();
        } else if (pressState == 1) {
            pressState = 2;
            if (pressAnimator != null && pressAnimator.isRunning()) {
                pressAnimator.cancel();
            }
            pressAnimator = new AnimatorSet();
            pressAnimator.setDuration(5);
            // Starts from pressedScale, not the current scale, so a release during a cancelled
            // grow jumps to pressedScale before shrinking.
            animateX = ObjectAnimator.ofFloat(this, "scaleX", pressedScale, 1.0f);
            animateY = ObjectAnimator.ofFloat(this, "scaleY", pressedScale, 1.0f);
            pressAnimator.play(animateX).with(animateY);
            pressAnimator.start();
        }
    }

    public void setPressedScale(float scale) {
        pressedScale = scale;
    }

    public void setRemaining(int count) {
        remaining = count;
    }

    public void setCompleted(int count) {
        completed = count;
    }
}
