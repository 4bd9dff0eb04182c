/*
 * The scan result can arrive off the main thread, so the rescan is started through runOnUiThread
 * with the picker screen's own scanner and load callback.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.torvidex.kiwicamera.ui.KobPhotosActivity;

/** Once the camera's photo is in MediaStore, scans again from the main thread so the grid shows it. */
public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    private final KobPhotosActivity activity;

    public ScanCompletedListener(KobPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        activity.runOnUiThread(() -> KobPhotosActivity.getMediaScanner(activity).start(activity, KobPhotosActivity.getLoadCallback(activity)));
    }
}
