// SKELETON (compiles only): replace with the real class.
package unnamed;

import com.torvidex.kiwicamera.ui.RooPuzzleActivity;

public class LoadPhotosTask implements Runnable {
    public LoadPhotosTask(RooPuzzleActivity a) {}
    public void run() {}
}
