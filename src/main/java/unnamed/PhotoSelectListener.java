/*
 * Forwards a new selection count to the picker screen's static counter helpers: zero resets the
 * counter, and any other count refreshes it from the activity's own state.
 */
package unnamed;

import com.torvidex.kiwicamera.ui.KobPhotosActivity;

/** Shows the selection count on the confirm counter, or hides it when nothing is selected. */
public class PhotoSelectListener {
    private final KobPhotosActivity activity;

    public PhotoSelectListener(KobPhotosActivity activity) {
        this.activity = activity;
    }

    public void onSelectionChanged(int count) {
        if (count == 0) {
            KobPhotosActivity.resetCounter(activity);
        } else {
            KobPhotosActivity.refreshCounter(activity);
        }
    }
}
