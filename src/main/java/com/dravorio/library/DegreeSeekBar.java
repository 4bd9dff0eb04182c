// SKELETON (compiles only): replace with the real class.
package com.dravorio.library;

import unnamed.DegreeScrollListener;

public class DegreeSeekBar extends android.view.View {
    public DegreeSeekBar(android.content.Context c, android.util.AttributeSet s) { super(c, s); }
    public void a(int min, int max) {}
    public void setCurrentDegrees(int d) {}
    public void setScrollingListener(DegreeScrollListener l) {}
}
