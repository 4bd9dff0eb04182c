// SKELETON (compiles only): replace with the real class.
package unnamed;


public class Sticker extends android.view.View {
    public Sticker(android.content.Context c) { super(c); }
    public boolean isUsing() { return false; }
    public void setUsing(boolean u) {}
}
