/*
 * Receives a finished scan on the main thread. All folders go to the folder list, and the first
 * folder's photos and name fill the grid and the action button. An empty scan leaves the grid and
 * button as they were, and an existing selection refreshes the counter.
 */
package unnamed;

import com.torvidex.kiwicamera.ui.KobPhotosActivity;

import java.util.List;

/** Lists every folder, shows the first ("all photos") in the grid and counts any selection (e.g. from the camera). */
public class ScanListener implements MediaScanner.ScanCallback {
    private final KobPhotosActivity activity;

    public ScanListener(KobPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanned(List<PhotoFolder> folders) {
        KobPhotosActivity.getPickAdapter(activity).setFolders(folders);
        if (!folders.isEmpty()) {
            KobPhotosActivity.getPhotoAdapter(activity).setPhotos(folders.get(0).photos);
            KobPhotosActivity.getActionButton(activity).setText(folders.get(0).name);
        }
        if (SelectedPhotos.count() > 0) {
            KobPhotosActivity.refreshCounter(activity);
        }
    }
}
