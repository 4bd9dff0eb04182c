// SKELETON (compiles only): replace with the real class.
package unnamed;

import com.torvidex.kiwicamera.ui.RooPuzzleActivity;

public class LoadPhotoResultTask implements Runnable {
    public LoadPhotoResultTask(RooPuzzleActivity a, String p) {}
    public void run() {}
}
