// A small replacement for the image-view library's touch image view (not served by any registry).
package com.imgedit.lib.pfcview.image;

import android.content.Context;
import android.util.AttributeSet;

public class PerPerImageViewTouch extends PerImageViewTouchBase {
    public PerPerImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
