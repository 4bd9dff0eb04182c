/*
 * Image view that scales to pressedScale while pressed and back to 1.0 when released, with no
 * animation. The default of 0.97 shrinks it by 3%. setScaleSize changes the pressed scale, and
 * counter and limit are only set by the constructors.
 */
package com.torvidex.kiwicamera.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class KorPressedImageView extends AppCompatImageView {
    public float pressedScale;
    public int counter;
    public int limit;
    {
        pressedScale = 0.97f;
    }

    public int getCounter() {
        return counter;
    }

    public int getLimit() {
        return limit;
    }

    public KorPressedImageView(Context context) {
        super(context, null, 0);
    }

    public KorPressedImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setCounter(1);
        setLimit(5);
    }

    public KorPressedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This constructor calls super directly, so counter and limit are both still 0 and the
        // clamp leaves counter unchanged.
        if (getCounter() > getLimit()) counter = limit;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (isPressed()) {
            // Scaling is about the view's pivot, its centre by default, and shows on the next
            // frame.
            setScaleX(pressedScale);
            setScaleY(pressedScale);
        } else {
            setScaleX(1.0f);
            setScaleY(1.0f);
        }
    }

    public void setCounter(int i) {
        counter = i;
    }

    public void setLimit(int i) {
        limit = i;
    }

    public void setScaleSize(float scaleSize) {
        pressedScale = scaleSize;
    }
}
