/*
 * A view showing one small image that is placed over the puzzle and dragged. The constructor
 * decodes the image, sets the translation so the image centres on (x, y), and marks it in use,
 * which draws a white frame. onTouchEvent moves it by raw screen deltas while it is in use and not
 * finished, and turns a touch without movement into a click. finish() locks it and removes the
 * frame.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.torvidex.kiwicamera.R;

/**
 * An image centred on (x, y) of its container: the path's image decoded small, or the plain
 * sticker when the path is empty. It starts in use; a finger moves it until it is finished.
 */
public class ImageSticker extends Sticker {
    public boolean finished;
    private final Bitmap bitmap;
    private final Paint framePaint = new Paint();
    private float lastX, lastY;
    private boolean moved;

    public ImageSticker(Context context, String path, int x, int y) {
        super(context);
        // The target is a quarter of the screen width. The loader keeps both sides at or above it
        // unless the image is smaller.
        int size = context.getResources().getDisplayMetrics().widthPixels / 4;
        bitmap = path.isEmpty() ? BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_sticker)
                : ImageLoader.getInstance().load(context, path, size, size);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
        framePaint.setColor(Color.WHITE);
        // Half the bitmap size is subtracted so (x, y) lands on the image centre rather than its
        // corner.
        setTranslationX(x - bitmap.getWidth() / 2f);
        setTranslationY(y - bitmap.getHeight() / 2f);
        setUsing(true);
    }

    /** Locks the sticker where it is. */
    public void finish() {
        finished = true;
        setUsing(false);
    }

    public void setOnStickerClickListener(StickerClickListener listener) {
        setOnClickListener(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view is always exactly the bitmap's size, whatever the parent offers.
        setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
        if (isUsing()) {
            // The rectangle is inset by one pixel so the 2 px stroke stays inside the view bounds.
            canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, framePaint);
        }
    }

    /** A drag moves the sticker in use; a touch that did not move it is a tap. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isUsing() && !finished) {
                    // Raw screen coordinates are used because the view itself moves; coordinates
                    // relative to the view would shift with every translation.
                    setTranslationX(getTranslationX() + event.getRawX() - lastX);
                    setTranslationY(getTranslationY() + event.getRawY() - lastY);
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A move while not in use or finished leaves moved false, so lifting still counts
                // as a click.
                if (!moved) {
                    performClick();
                }
                break;
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
