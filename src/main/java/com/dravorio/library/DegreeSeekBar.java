/*
 * Draws a tick scale that slides under a fixed centre mark and turns horizontal drags into a value
 * between min and max. position is the fractional value under the mark. current is that value
 * rounded, and it is both the number drawn and the value passed to the listener. The setters
 * change the state that onDraw reads; onTouchEvent changes it and redraws. unit() ties the two
 * together by mapping the whole range onto twice the view width.
 */
package com.dravorio.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torvidex.kiwicamera.R;

import unnamed.ColorCompat;
import unnamed.DegreeScrollListener;

/**
 * A horizontal scale dragged under a fixed centre mark; the value under the mark goes to the
 * scrolling listener. The whole range spans two widths of the bar.
 */
public class DegreeSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int min, max = 100, current;
    private float position, lastX;
    private DegreeScrollListener listener;

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Sets the range of the scale. */
    public void setDegreeRange(int min, int max) {
        this.min = min;
        this.max = max;
        invalidate();
    }

    /**
     * Moves the scale so degrees sits under the mark, without calling the listener.
     */
    public void setCurrentDegrees(int degrees) {
        current = degrees;
        position = degrees;
        invalidate();
    }

    public void setScrollingListener(DegreeScrollListener listener) {
        this.listener = listener;
    }

    private float unit() {
        // Pixels per value. A 500 px bar with range 0..100 gives 10 px per degree, so the full
        // range is 1000 px. The max(1, ...) avoids division by zero when min equals max.
        return 2f * getWidth() / Math.max(1, max - min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getWidth() / 2f, bottom = getHeight(), unit = unit();
        // Gives about 40 ticks over the range, each at least one value apart. Range 0..100 gives
        // step 2; range 0..30 gives step 1.
        int step = Math.max(1, (max - min) / 40);
        paint.setColor(Color.WHITE);
        for (int value = min, n = 0; value <= max; value += step, n++) {
            float x = centre + (value - position) * unit;
            // Every fifth tick is taller, reaching half the height instead of 0.7 of it. Ticks
            // beyond the view edges simply fall off the canvas.
            canvas.drawLine(x, bottom, x, bottom * (n % 5 == 0 ? 0.5f : 0.7f), paint);
        }
        canvas.drawText(String.valueOf(current), centre, bottom * 0.4f, paint);
        paint.setColor(ColorCompat.getColor(getContext(), R.color.colorAccent));
        // The 2 px accent mark is drawn last so it sits above the ticks.
        canvas.drawRect(centre - 1, bottom * 0.45f, centre + 1, bottom, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Dragging left raises the value. A 30 px move left at 10 px per degree adds 3, and
            // the result is clamped to min..max.
            position = Math.max(min, Math.min(max, position + (lastX - x) / unit()));
            // The listener fires only when the rounded value changes, not on every move event.
            if (Math.round(position) != current) {
                current = Math.round(position);
                if (listener != null) {
                    listener.onScroll(current);
                }
            }
            invalidate();
        }
        // lastX is stored on every event, including ACTION_DOWN, so the first move measures from
        // where the finger landed.
        lastX = x;
        return true;
    }
}
