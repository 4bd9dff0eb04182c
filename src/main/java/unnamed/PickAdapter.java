/*
 * Shows each PhotoFolder as a fixed-height TextView row, with a square cover from the folder's
 * first photo drawn at its start. A tap maps the holder's current position back to a folder and
 * passes it to selectListener, which must be set before any tap. setFolders replaces the whole
 * list and rebinds every row.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvidex.kiwicamera.R;
import com.torvidex.kiwicamera.ui.KobPhotosActivity;

import java.util.List;

/** The folder list: each row shows the folder's first photo, its name and count; a tap picks it. */
public class PickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public FolderSelectListener selectListener;
    private List<PhotoFolder> folders;
    private final KobPhotosActivity activity;

    public PickAdapter(List<PhotoFolder> folders, KobPhotosActivity activity) {
        this.folders = folders;
        this.activity = activity;
    }

    public void setFolders(List<PhotoFolder> folders) {
        this.folders = folders;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(activity);
        // 64 dp in pixels; the same value sizes the cover, and a quarter of it separates cover and
        // text, e.g. density 2 gives a 128 px row and 32 px padding.
        int side = (int) (64 * activity.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side));
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setCompoundDrawablePadding(side / 4);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        view.setOnClickListener(v -> selectListener.onFolderSelected(folders.get(holder.getAdapterPosition())));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        PhotoFolder folder = folders.get(position);
        int side = view.getLayoutParams().height;
        view.setText(activity.getString(R.string.folder_entry, folder.name, folder.photos.size()));
        // get(0) relies on every folder having a photo, as MediaScanner ensures; extractThumbnail
        // center-crops the decoded image to side by side.
        BitmapDrawable cover = new BitmapDrawable(activity.getResources(), ThumbnailUtils.extractThumbnail(ImageLoader.getInstance().load(activity, folder.photos.get(0).path, side, side), side, side));
        // setCompoundDrawables draws only with bounds set, unlike
        // setCompoundDrawablesWithIntrinsicBounds.
        cover.setBounds(0, 0, side, side);
        view.setCompoundDrawables(cover, null, null, null);
    }
}
