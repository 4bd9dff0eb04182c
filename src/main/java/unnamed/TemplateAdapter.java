// SKELETON (compiles only): replace with the real class.
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import java.util.List;

public class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List layouts;
    public OnLayoutSelectedListener onLayoutSelectedListener;
    public interface OnLayoutSelectedListener { void onLayoutSelected(int type, int index); }
    public int getItemCount() { return 0; }
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup p, int t) { return null; }
    public void onBindViewHolder(RecyclerView.ViewHolder h, int i) {}
}
