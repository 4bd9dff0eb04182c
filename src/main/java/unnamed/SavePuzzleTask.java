/*
 * Given a directory and a file name, it compresses the bitmap to that file on the thread that runs
 * it, then calls back on the main thread with the file, or null on failure.
 */
package unnamed;

import android.graphics.Bitmap;

import com.torvidex.kiwicamera.ui.RooPuzzleActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes the collage as PNG off the main thread, then hands the file to the callback there. */
public class SavePuzzleTask implements Runnable {
    private final File file;
    private final RooPuzzleActivity activity;
    private final SaveCallback callback;
    private final Bitmap bitmap;

    public SavePuzzleTask(String dir, RooPuzzleActivity activity, SaveCallback callback, String name, Bitmap bitmap) {
        this.file = new File(dir, name);
        this.activity = activity;
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        boolean saved;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // compress returns false on failure without throwing; PNG is lossless, so quality 100
            // has no effect.
            saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            saved = false;
        }
        // Recycled in every case, so the caller must not use the bitmap after handing it over.
        PermissionUtils.recycle(bitmap);
        File result = saved ? file : null;
        activity.runOnUiThread(() -> callback.onSaved(result));
    }
}
