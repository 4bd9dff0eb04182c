// SKELETON (compiles only): replace with the real class.
package unnamed;

import com.torvidex.kiwicamera.ui.PicEditActivity;

public class ActivityAsyncTask extends android.os.AsyncTask<Object, Void, Object> {
    public PicEditActivity activity;
    public int stage, expectedStage;
    public ActivityAsyncTask(PicEditActivity a) { activity = a; }
    protected Object doInBackground(Object[] p) { return null; }
}
