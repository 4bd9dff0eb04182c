/*
 * Holds the BaseActivity whose title bar it serves as back listener, as wired in
 * BaseActivity.onCreate.
 */
package unnamed;

import com.torvidex.kiwicamera.ui.TitleBar;
import com.torvidex.kiwicamera.ui.base.BaseActivity;

/** The title bar's back listener: its screen goes back. */
public class BackPressHandler implements TitleBar.OnBackListener {
    public final BaseActivity activity;

    public BackPressHandler(BaseActivity activity) {
        this.activity = activity;
    }
}
