// A small replacement for the image-edit library's sticker view (not served by any registry): it
// draws the stickers added to it, and a finger drags the touched one.
package com.imgedit.lib.pfcview.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedHashMap;

import unnamed.StickerItem;

public class PrgStickerView extends View {
    private final LinkedHashMap<Integer, StickerItem> bank = new LinkedHashMap<>();
    private StickerItem dragged;
    private float lastX;
    private float lastY;

    public PrgStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds the sticker centred in the view. */
    public void addBitImage(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.setTranslate((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f);
        bank.put(bank.size() + 1, new StickerItem(bitmap, matrix));
        invalidate();
    }

    /** The stickers in the order added. */
    public LinkedHashMap<Integer, StickerItem> getBank() {
        return bank;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (StickerItem item : bank.values()) {
            canvas.drawBitmap(item.bitmap, item.matrix, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dragged = null;
            for (StickerItem item : bank.values()) {
                RectF bounds = new RectF(0, 0, item.bitmap.getWidth(), item.bitmap.getHeight());
                item.matrix.mapRect(bounds);
                if (bounds.contains(x, y)) {
                    dragged = item;
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && dragged != null) {
            dragged.matrix.postTranslate(x - lastX, y - lastY);
            invalidate();
        }
        lastX = x;
        lastY = y;
        return dragged != null;
    }
}
