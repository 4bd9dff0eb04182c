/*
 * A plain View carrying an in-use flag; setting the flag always calls invalidate, so the view
 * redraws for the new state.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/** A view laid over the collage; the one in use is drawn with a frame and can be edited. */
public class Sticker extends View {
    private boolean using;

    public Sticker(Context context) {
        super(context);
    }

    public boolean isUsing() {
        return using;
    }

    public void setUsing(boolean using) {
        this.using = using;
        invalidate();
    }
}
