/*
 * Stores the tapped piece index in the activity, where later steps such as LoadPhotoResultTask
 * read it, and shows the control bar.
 */
package unnamed;

import android.view.View;

import com.torvidex.kiwicamera.ui.RooPuzzleActivity;

/** Remembers the tapped piece and shows the piece tools. */
public class PieceSelectedListener {
    private final RooPuzzleActivity activity;

    public PieceSelectedListener(RooPuzzleActivity activity) {
        this.activity = activity;
    }

    public void onPieceSelected(int index) {
        activity.selectedIndex = index;
        activity.controlBar.setVisibility(View.VISIBLE);
    }
}
