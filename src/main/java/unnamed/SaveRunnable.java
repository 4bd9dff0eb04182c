/*
 * On the edit screen, releases the loading dialog and hides the progress indicator before showing
 * the saved message as a toast.
 */
package unnamed;

import com.torvidex.kiwicamera.R;
import com.torvidex.kiwicamera.ui.PicEditActivity;

/** Ends the saving dialog and progress, and tells the user the picture was saved. */
public class SaveRunnable implements Runnable {
    private final PicEditActivity activity;

    public SaveRunnable(PicEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.releaseLoadingDialog();
        activity.hideProgress();
        ToastUtils.show(R.string.saved);
    }
}
