// SKELETON (compiles only): replace with the real class.
package com.imgedit.lib.pfcview.image;

public class PerImageViewTouchBase extends android.widget.ImageView {
    public enum a { FIT_TO_SCREEN }
    public PerImageViewTouchBase(android.content.Context c, android.util.AttributeSet s) { super(c, s); }
    public void setDisplayType(a type) {}
    public android.graphics.Matrix getImageViewMatrix() { return new android.graphics.Matrix(); }
}
