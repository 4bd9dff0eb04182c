/*
 * Decodes one photo on the calling thread, then on the main thread stores it at the selected
 * piece's slot and shows it in the puzzle view.
 */
package unnamed;

import android.graphics.Bitmap;

import com.torvidex.kiwicamera.ui.RooPuzzleActivity;

/** Decodes the picked photo off the main thread, then puts it into the selected piece. */
public class LoadPhotoResultTask implements Runnable {
    private final RooPuzzleActivity activity;
    private final String path;

    public LoadPhotoResultTask(RooPuzzleActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        Bitmap bitmap = activity.loadBitmap(path);
        activity.runOnUiThread(() -> {
            // selectedIndex is read when this block runs, not when decoding began.
            activity.bitmaps.set(activity.selectedIndex, bitmap);
            activity.puzzleView.replace(bitmap);
        });
    }
}
