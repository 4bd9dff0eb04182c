/*
 * Decodes the first photoCount photos in order on the calling thread, then on the main thread
 * appends them to the activity's bitmaps, passes the whole list to the puzzle view and adds one
 * zero rotation per new bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

import com.torvidex.kiwicamera.ui.RooPuzzleActivity;

import java.util.ArrayList;
import java.util.List;

/** Decodes the collage's photos, then hands them to the puzzle view on the main thread. */
public class LoadPhotosTask implements Runnable {
    private final RooPuzzleActivity activity;

    public LoadPhotosTask(RooPuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Filled off the main thread; the activity's lists are changed only inside the main-thread
        // block below.
        List<Bitmap> decoded = new ArrayList<>();
        for (int i = 0; i < activity.photoCount; i++) {
            decoded.add(activity.loadBitmap(activity.photos.get(i).path));
        }
        activity.runOnUiThread(() -> {
            activity.bitmaps.addAll(decoded);
            activity.puzzleView.addPieces(activity.bitmaps);
            for (int i = 0; i < decoded.size(); i++) {
                activity.rotations.add(0);
            }
        });
    }
}
