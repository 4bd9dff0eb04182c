/*
 * Base for the editor's background jobs on AsyncTask, with Object input and result. It holds the
 * owning PicEditActivity and two public counters that subclasses set.
 */
package unnamed;

import android.os.AsyncTask;

import com.torvidex.kiwicamera.ui.PicEditActivity;

/** A background task of the photo editor; stage and expectedStage track its progress. */
public abstract class ActivityAsyncTask extends AsyncTask<Object, Void, Object> {
    public final PicEditActivity activity;
    public int stage;
    public int expectedStage;

    public ActivityAsyncTask(PicEditActivity activity) {
        this.activity = activity;
    }
}
