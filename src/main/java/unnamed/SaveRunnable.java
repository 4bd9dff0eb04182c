// SKELETON (compiles only): replace with the real class.
package unnamed;

import com.torvidex.kiwicamera.ui.PicEditActivity;

public class SaveRunnable implements Runnable {
    public SaveRunnable(PicEditActivity a) {}
    public void run() {}
}
