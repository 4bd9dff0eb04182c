// SKELETON (compiles only): replace with the real class.
package unnamed;

import com.torvidex.kiwicamera.ui.KobPhotosActivity;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;

public class PickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public FolderSelectListener selectListener;
    public PickAdapter(List list, KobPhotosActivity a) {}
    public int getItemCount() { return 0; }
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup p, int t) { return null; }
    public void onBindViewHolder(RecyclerView.ViewHolder h, int i) {}
}
