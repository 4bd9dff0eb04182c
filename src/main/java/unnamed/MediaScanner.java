/*
 * Queries MediaStore images on a new thread, sorted by date added descending, and groups them by
 * parent directory. Groups keep first-seen order, so the folder of the newest photo comes first.
 * The finished list goes to a ScanCallback through runOnUiThread and is dropped if the thread was
 * interrupted. Each start() stores its new thread in the public thread field.
 */
package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore.Images.Media;

import com.torvidex.kiwicamera.R;
import com.torvidex.kiwicamera.photos.model.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reads the device's images from MediaStore on a background thread, newest first, by folder. */
public class MediaScanner {
    /**
     * Column order fixes the indexes read below: 0 name, 1 path, 2 date added, 3 size, 4 width, 5
     * height, 6 MIME type.
     */
    private static final String[] PROJECTION = {Media.DISPLAY_NAME, Media.DATA, Media.DATE_ADDED, Media.SIZE, Media.WIDTH, Media.HEIGHT, Media.MIME_TYPE};
    public Thread thread;
    public String prefix, suffix;

    /** Hands the folders, "all photos" first, to the callback on the main thread; none without images. */
    public void start(Activity activity, ScanCallback callback) {
        thread = new Thread(() -> {
            List<PhotoFolder> folders = scan(activity);
            // The interrupt flag is checked only here, after scanning, so an interrupted scan
            // still runs to its end but delivers nothing.
            if (!Thread.currentThread().isInterrupted()) {
                activity.runOnUiThread(() -> callback.onScanned(folders));
            }
        });
        thread.start();
    }

    private static List<PhotoFolder> scan(Activity activity) {
        List<PhotoFolder> folders = new ArrayList<>();
        PhotoFolder all = new PhotoFolder(activity.getString(R.string.all_photos));
        // Keyed by full directory path, so two directories with the same name stay separate
        // folders.
        Map<String, PhotoFolder> byDir = new LinkedHashMap<>();
        try (Cursor cursor = activity.getContentResolver().query(Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, Media.DATE_ADDED + " DESC")) {
            // A null cursor skips the loop and yields an empty list.
            while (cursor != null && cursor.moveToNext()) {
                // Photo takes width and height before size, hence columns 4 and 5 ahead of 3.
                Photo photo = new Photo(cursor.getString(0), cursor.getString(1), cursor.getLong(2), cursor.getInt(4), cursor.getInt(5), cursor.getLong(3), 0, cursor.getString(6));
                File dir = new File(photo.path).getParentFile();
                PhotoFolder folder = byDir.get(dir.getPath());
                if (folder == null) {
                    folder = new PhotoFolder(dir.getName());
                    byDir.put(dir.getPath(), folder);
                }
                folder.photos.add(photo);
                all.photos.add(photo);
            }
        }
        // A folder is only created for a photo, so none is empty; with no images at all the list
        // is empty rather than holding an empty "all photos".
        if (!all.photos.isEmpty()) {
            folders.add(all);
            folders.addAll(byDir.values());
        }
        return folders;
    }

    public interface ScanCallback {
        void onScanned(List<PhotoFolder> folders);
    }
}
