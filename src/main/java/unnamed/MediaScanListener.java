// SKELETON (compiles only): replace with the real class.
package unnamed;

import com.torvidex.kiwicamera.ui.PicEditActivity;

public class MediaScanListener implements android.media.MediaScannerConnection.OnScanCompletedListener {
    public MediaScanListener(PicEditActivity a) {}
    public void onScanCompleted(String p, android.net.Uri u) {}
}
