/*
 * Drives the photo picker under Robolectric. setUp writes three 40x30 PNG files and registers a
 * content provider under the media authority that reports them, so the activity's scan sees
 * exactly those images. open starts the picker with a start type and optional permissions and
 * waits for the scan, and tap clicks a grid cell. Picked photos live in the static SelectedPhotos
 * list, which is why each run clears it first.
 */
package com.torvidex.kiwicamera.ui;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.torvidex.kiwicamera.FileProviderCache;
import com.torvidex.kiwicamera.R;
import com.torvidex.kiwicamera.photos.model.Photo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.SelectedPhotos;

/** The picker against a MediaStore provider holding images the test wrote (the device's part). */
@RunWith(RobolectricTestRunner.class)
public class KobPhotosActivityTest {
    /**
     * Static because Robolectric creates the Store instance itself, so this shared list is the
     * only way the provider sees the test's files.
     */
    static final List<File> files = new ArrayList<>();
    final Application app = RuntimeEnvironment.getApplication();
    KobPhotosActivity activity;

    /** Answers with the images, newest first, in the asked columns' order (name, path, date, size, width, height, type). */
    public static class Store extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection as column names while the row values are
            // placed by position, so they only line up if the activity asks for those seven
            // columns in that order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (File f : files) {
                // One row per file in list order; the date is lastModified in seconds (12345 ms
                // gives 12), and size is always reported as 40x30, as write produces.
                cursor.addRow(new Object[]{f.getName(), f.getPath(), f.lastModified() / 1000, f.length(), 40, 30, "image/png"});
            }
            return cursor;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        SelectedPhotos.photos.clear();
        FileProviderCache.clear();
        files.clear();
        // Registered under the media authority, so the activity's MediaStore queries through the
        // content resolver reach Store.
        Robolectric.setupContentProvider(Store.class, "media");
        File dir = new File(app.getExternalFilesDir(null), "Pictures");
        dir.mkdirs();
        for (int i = 0; i < 3; i++) {
            File f = new File(dir, "p" + i + ".png");
            write(new FileOutputStream(f), 40, 30);
            files.add(f);
        }
    }

    /**
     * The stream is closed here so the written image is complete before the activity reads it
     * back, including in the camera test.
     */
    static void write(OutputStream out, int w, int h) throws Exception {
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    void open(int startType, boolean granted) throws Exception {
        if (granted) {
            shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA);
        }
        Intent intent = new Intent(app, KobPhotosActivity.class).putExtra("startType", startType);
        activity = Robolectric.buildActivity(KobPhotosActivity.class, intent).setup().get();
        // The scan runs on mediaScanner.thread; joining it and then idling runs what it posted, so
        // the grid is bound. A denied open only drains the looper.
        if (granted) {
            activity.mediaScanner.thread.join();
        }
        shadowOf(getMainLooper()).idle();
    }

    void tap(int position) {
        // Returns null for positions not laid out, so tap only works on cells already on screen.
        activity.photoGrid.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void pressedButtonReturnsToFullSize() throws Exception {
        open(0, true);
        // Press and release each get 50 ms of looper time; the scale must end at 1 within 0.001,
        // and the press animator must hold two child animations.
        activity.actionButton.setPressed(true);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        activity.actionButton.setPressed(false);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(1f, activity.actionButton.getScaleX(), 0.001f);
        assertEquals(2, activity.actionButton.pressAnimator.getChildAnimations().size());
    }

    @Test
    public void twoPickedPhotosOpenTheCollage() throws Exception {
        open(0, true);
        assertEquals(3, activity.photoGrid.getChildCount());
        assertNotNull(((ImageView) activity.photoGrid.getChildAt(2)).getDrawable());
        // Positions 0 and 2 are picked and 1 is left out, so the checks can tell selected from
        // unselected: only a picked cell carries a colour filter. getChildAt matches the adapter
        // position because all three cells are children.
        tap(0);
        tap(2);
        assertNotNull(((ImageView) activity.photoGrid.getChildAt(2)).getColorFilter());
        assertNull(((ImageView) activity.photoGrid.getChildAt(1)).getColorFilter());
        activity.findViewById(R.id.tv_confirm).performClick();
        // Picked photos reach the collage as a parcelable list under keyOfPuzzleFiles, in tap
        // order.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RooPuzzleActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<Photo> photos = next.getParcelableArrayListExtra("keyOfPuzzleFiles");
        assertEquals(2, photos.size());
        assertEquals(files.get(0).getPath(), photos.get(0).path);
        assertEquals(files.get(2).getPath(), photos.get(1).path);
    }

    @Test
    public void tooFewPhotosStayWithTheToast() throws Exception {
        open(0, true);
        // One photo is below the confirm button's minimum, so it only toasts; nothing is started
        // and the picker stays open.
        tap(1);
        activity.findViewById(R.id.tv_confirm).performClick();
        assertEquals(app.getString(R.string.tip_min_photos), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void singleChoiceKeepsOne() throws Exception {
        // Start type 1 keeps a single selection: the second tap replaces the first.
        open(1, true);
        tap(0);
        tap(1);
        assertEquals(1, SelectedPhotos.count());
        assertEquals(files.get(1).getPath(), SelectedPhotos.photos.get(0).path);
    }

    @Test
    public void deniedStorageLeaves() throws Exception {
        open(0, false);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // -1 is the value of PackageManager.PERMISSION_DENIED; with storage refused, the picker is
        // expected to finish.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, -1});
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraPhotoJoinsTheSelection() throws Exception {
        open(0, true);
        activity.findViewById(R.id.iv_camera).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The test plays the camera app: it writes a 50x20 PNG to the Uri in the output extra,
        // then returns RESULT_OK.
        write(app.getContentResolver().openOutputStream(camera.getParcelableExtra("output")), 50, 20);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        // Width 50 differs from the 40 the provider reports, so the photo was read from the
        // written file, and its path must have gone to the media scanner.
        Photo photo = SelectedPhotos.photos.get(0);
        assertEquals(activity.photoFile.getPath(), photo.path);
        assertEquals(50, photo.width);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(photo.path));
    }
}
