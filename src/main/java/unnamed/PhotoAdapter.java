/*
 * Binds a list of Photo records to ImageView cells and keeps the picks in the static
 * SelectedPhotos list, which the rest of the picker shares. A tap maps the holder's current
 * position back to a Photo. toggle() then edits the shared list under singleChoice and
 * activity.maxSelect, redraws every cell and reports the new count to selectListener. Binding
 * looks each photo up by path in that list to decide its tint.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvidex.kiwicamera.photos.model.Photo;
import com.torvidex.kiwicamera.ui.KobPhotosActivity;

import java.util.List;

/** The picker's grid of square thumbnails; a tap picks or unpicks the photo, selected ones are tinted. */
public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public PhotoSelectListener selectListener;
    public boolean singleChoice;
    private List<Photo> photos;
    private final KobPhotosActivity activity;

    public PhotoAdapter(List<Photo> photos, KobPhotosActivity activity) {
        this.photos = photos;
        this.activity = activity;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(activity);
        // Height is a third of the screen width; onBindViewHolder reuses it as the decode size for
        // both sides.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, activity.getResources().getDisplayMetrics().widthPixels / 3));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        // The position is read at tap time, so a recycled holder picks the photo it shows now.
        view.setOnClickListener(v -> toggle(photos.get(holder.getAdapterPosition())));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView view = (ImageView) holder.itemView;
        Photo photo = photos.get(position);
        int side = view.getLayoutParams().height;
        view.setImageBitmap(ImageLoader.getInstance().load(activity, photo.path, side, side));
        if (indexOf(photo) < 0) {
            view.clearColorFilter();
        } else {
            // ARGB with alpha 0x80, a half-transparent tint over a picked photo.
            view.setColorFilter(0x80FF6F00);
        }
    }

    /** Unpicks a picked photo; otherwise picks it, replacing the pick in single choice, up to maxSelect. */
    private void toggle(Photo photo) {
        List<Photo> selected = SelectedPhotos.photos;
        int index = indexOf(photo);
        if (index >= 0) {
            selected.remove(index);
        } else if (singleChoice) {
            selected.clear();
            selected.add(photo);
        } else if (selected.size() < activity.maxSelect) {
            selected.add(photo);
        } else {
            // A full multiple-choice selection ignores the tap: no redraw and no listener call.
            return;
        }
        // All cells are redrawn because one change can alter another cell's tint, e.g. single
        // choice removes the previous pick.
        notifyDataSetChanged();
        // selectListener must be set before the first tap, or this throws NullPointerException.
        selectListener.onSelectionChanged(selected.size());
    }

    /** By path, so a photo picked from the camera matches its entry after a rescan. */
    private static int indexOf(Photo photo) {
        for (int i = 0; i < SelectedPhotos.count(); i++) {
            if (SelectedPhotos.photos.get(i).path.equals(photo.path)) {
                return i;
            }
        }
        return -1;
    }
}
