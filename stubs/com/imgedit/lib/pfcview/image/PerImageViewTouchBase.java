// A small replacement for the image-view library's touch image view (not served by any registry):
// it shows the bitmap fitted to the view and reports that mapping.
package com.imgedit.lib.pfcview.image;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PerImageViewTouchBase extends ImageView {
    /** Display types; FIT_TO_SCREEN fits the whole bitmap, centred, keeping its aspect. */
    public enum DisplayType { FIT_TO_SCREEN }

    public PerImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setDisplayType(DisplayType type) {
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** Maps bitmap pixels to view coordinates. */
    public Matrix getImageViewMatrix() {
        return new Matrix(getImageMatrix());
    }
}
