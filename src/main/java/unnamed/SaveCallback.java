/*
 * Runs on the main thread after SavePuzzleTask; it restores the bottom, toggle and capture panels
 * and hides the recycler view whether or not the save worked.
 */
package unnamed;

import android.view.View;

import com.torvidex.kiwicamera.R;
import com.torvidex.kiwicamera.ui.RooPuzzleActivity;

import java.io.File;

/** After saving: ends the loading, brings back the controls hidden for it and shares the file. */
public class SaveCallback {
    private final RooPuzzleActivity activity;

    public SaveCallback(RooPuzzleActivity activity) {
        this.activity = activity;
    }

    /** The file is null when it could not be written. */
    public void onSaved(File file) {
        activity.hideLoading();
        for (int id : new int[]{R.id.bottom_panel, R.id.toggle_panel, R.id.capture_arr}) {
            activity.findViewById(id).setVisibility(View.VISIBLE);
        }
        activity.findViewById(R.id.recycler_view).setVisibility(View.GONE);
        // A null file skips only the sharing.
        if (file != null) {
            AppUtils.shareFile(activity, file);
        }
    }
}
