/*
 * Feeds a RecyclerView with one square Thumbnail per PuzzleLayout. Each bind points the view at
 * its layout, forces a redraw and installs a click listener that forwards the layout's type and
 * index. A null layouts list shows as empty, and onLayoutSelectedListener must be set before the
 * first tap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** A row of small drawings of the layouts; a tap hands the layout's type and index to the listener. */
public class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<PuzzleLayout> layouts;
    public OnLayoutSelectedListener onLayoutSelectedListener;

    public interface OnLayoutSelectedListener {
        void onLayoutSelected(int type, int index);
    }

    /** Draws a layout's areas as grey shapes. */
    private static class Thumbnail extends View {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        PuzzleLayout layout;

        Thumbnail(Context context) {
            super(context);
            paint.setColor(Color.LTGRAY);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (int i = 0; i < layout.areas.size(); i++) {
                // Each area is drawn as the path the layout returns for index i, sized to this
                // view's current width and height.
                canvas.drawPath(layout.path(i, getWidth(), getHeight(), 2), paint);
            }
        }
    }

    @Override
    public int getItemCount() {
        return layouts == null ? 0 : layouts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Thumbnail view = new Thumbnail(parent.getContext());
        // 64 dp in pixels: at density 2 the side is 128 px and each margin 128 / 8 = 16 px.
        int size = (int) (64 * parent.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 8, size / 8, size / 8, size / 8);
        view.setLayoutParams(params);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to wrap
        // the view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Thumbnail view = (Thumbnail) holder.itemView;
        PuzzleLayout layout = layouts.get(position);
        view.layout = layout;
        view.invalidate();
        // The listener is replaced on every bind, so a recycled thumbnail always reports the
        // layout it now shows.
        view.setOnClickListener(v -> onLayoutSelectedListener.onLayoutSelected(layout.type, layout.index));
    }
}
