// SKELETON (compiles only): replace with the real class.
package com.imgedit.lib.pfcview.image;

public class PerPerImageViewTouch extends PerImageViewTouchBase {
    public PerPerImageViewTouch(android.content.Context c, android.util.AttributeSet s) { super(c, s); }
}
