/*
 * Handles a folder pick on the photos screen: it swaps the adapter's photo list, relabels the
 * action button and closes the overlay, all through KobPhotosActivity's static accessors.
 */
package unnamed;

import com.torvidex.kiwicamera.ui.KobPhotosActivity;

/** Shows the picked folder's photos, names it on the folder button and hides the folder overlay. */
public class FolderSelectListener {
    private final KobPhotosActivity activity;

    public FolderSelectListener(KobPhotosActivity activity) {
        this.activity = activity;
    }

    public void onFolderSelected(PhotoFolder folder) {
        KobPhotosActivity.getPhotoAdapter(activity).setPhotos(folder.photos);
        KobPhotosActivity.getActionButton(activity).setText(folder.name);
        KobPhotosActivity.toggleOverlay(activity, false);
    }
}
