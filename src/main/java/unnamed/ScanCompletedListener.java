// SKELETON (compiles only): replace with the real class.
package unnamed;

import com.torvidex.kiwicamera.ui.KobPhotosActivity;

public class ScanCompletedListener implements android.media.MediaScannerConnection.OnScanCompletedListener {
    public ScanCompletedListener(KobPhotosActivity a) {}
    public void onScanCompleted(String p, android.net.Uri u) {}
}
