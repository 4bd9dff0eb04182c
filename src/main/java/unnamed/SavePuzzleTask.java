// SKELETON (compiles only): replace with the real class.
package unnamed;

import com.torvidex.kiwicamera.ui.RooPuzzleActivity;

public class SavePuzzleTask implements Runnable {
    public SavePuzzleTask(String dir, RooPuzzleActivity a, SaveCallback c, String name, android.graphics.Bitmap b) {}
    public void run() {}
}
