/*
 * Takes each new seek bar value and applies it to the puzzle view according to the activity's
 * mode; any other mode ignores it.
 */
package unnamed;

import com.torvidex.kiwicamera.ui.RooPuzzleActivity;

/** Applies the seek bar's value by the activity's operationMode: 0 padding, 1 corner radius, 2 rotation. */
public class DegreeScrollListener {
    private final RooPuzzleActivity activity;

    public DegreeScrollListener(RooPuzzleActivity activity) {
        this.activity = activity;
    }

    public void onScroll(int value) {
        switch (activity.operationMode) {
            case 0:
                activity.puzzleView.setPiecePadding(value);
                break;
            case 1:
                activity.puzzleView.setPieceRadian(value);
                break;
            case 2:
                int index = activity.selectedIndex;
                // The bar gives an absolute angle but rotate adds a delta, so only the change from
                // the stored angle of the selected piece is applied. Moving from 30 to 45 rotates
                // by 15, then 45 is stored.
                activity.puzzleView.rotate(value - activity.rotations.get(index));
                activity.rotations.set(index, value);
                break;
        }
    }
}
