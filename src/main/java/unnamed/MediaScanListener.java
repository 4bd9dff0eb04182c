/*
 * A media scan completion listener that does nothing with the result; the constructor takes the
 * edit screen but keeps no reference to it.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.torvidex.kiwicamera.ui.PicEditActivity;

/** Scan callback for a saved picture; nothing is left to do once it is scanned. */
public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public MediaScanListener(PicEditActivity activity) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
