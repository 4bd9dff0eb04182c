// SKELETON (compiles only): replace with the real class.
package com.dravorio.library;

import java.util.List;
import unnamed.PieceSelectedListener;

public class PuzzleView extends android.view.View {
    public PuzzleView(android.content.Context c, android.util.AttributeSet s) { super(c, s); }
    public void setPuzzleLayout(Object layout) {}
    public void setPiecePadding(float p) {}
    public void setPieceRadian(float r) {}
    public float getPiecePadding() { return 0; }
    public float getPieceRadian() { return 0; }
    public void setOnPieceSelectedListener(PieceSelectedListener l) {}
    public void a(List<android.graphics.Bitmap> bitmaps) {}
    public void a(float degrees) {}
    public void c() {}
    public void d() {}
    public void a() {}
}
