/*
 * Starts MainActivity from the welcome activity and then finishes the welcome activity, so it
 * leaves the back stack once the home screen opens.
 */
package unnamed;

import com.torvidex.kiwicamera.ui.MainActivity;
import com.torvidex.kiwicamera.ui.WelcomeActivity;

/** Ends the splash: opens the home screen and closes the splash. */
public class OpenHomeTask implements Runnable {
    private final WelcomeActivity activity;

    public OpenHomeTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.start(activity);
        activity.finish();
    }
}
