/*
 * Adds a single-choice list of filter names to the inherited dialog builder; picking one closes
 * the dialog, then calls activity.applyFilter with that position.
 */
package unnamed;

import com.torvidex.kiwicamera.R;
import com.torvidex.kiwicamera.ui.PicEditActivity;

/** Offers the filters, the current one checked; a choice is applied at once. */
public class RotateAction extends BaseEditTask {
    public RotateAction(PicEditActivity activity, int filterIndex) {
        super(activity, R.string.filter);
        builder.setSingleChoiceItems(R.array.filter_names, filterIndex, (dialog, i) -> {
            dialog.dismiss();
            activity.applyFilter(i);
        });
    }
}
