// SKELETON (compiles only): replace with the real class.
package com.imgedit.lib.pfcview.image;

import java.util.LinkedHashMap;
import unnamed.StickerItem;

public class PrgStickerView extends android.view.View {
    public PrgStickerView(android.content.Context c, android.util.AttributeSet s) { super(c, s); }
    public void a(android.graphics.Bitmap b) {}
    public LinkedHashMap<Integer, StickerItem> getBank() { return new LinkedHashMap<>(); }
}
