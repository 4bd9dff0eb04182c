/*
 * Exercises the editor under Robolectric with a generated 120x80 JPEG, red on the left half and
 * blue on the right. Filters and stickers are picked from list dialogs, and work runs through
 * AsyncTask's serial executor, so each step is followed by settle before pixels, files, toasts or
 * intents are checked. Colours are compared with a tolerance because JPEG is lossy.
 */
package com.torvidex.kiwicamera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;

import com.torvidex.kiwicamera.FileProviderCache;
import com.torvidex.kiwicamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import it.sephiroth.android.library.imagezoom.graphics.IBitmapDrawable;

import unnamed.LoadingDialog;

/** The editor opens a JPEG, filters it, adds a sticker, and saves or shares the result. */
@RunWith(RobolectricTestRunner.class)
public class PicEditActivityTest {
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * What filter item 1 is expected to turn the red half into, on screen and in saved files.
     */
    private static final int GREY_RED = 0xFF4C4C4C;
    private final Application app = RuntimeEnvironment.getApplication();
    private final File dir = new File(Environment.getExternalStorageDirectory(), "Pictures/" + app.getString(R.string.app_name));

    /** Opens a 120x80 JPEG, left half red, right half blue, turned by EXIF orientation 6 if asked. */
    private PicEditActivity open(boolean turned) throws Exception {
        Bitmap image = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        new Canvas(image).drawRect(60, 0, 120, 80, paint);
        File file = new File(app.getCacheDir(), "in.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        if (turned) {
            ExifInterface exif = new ExifInterface(file.getPath());
            // EXIF orientation 6 means the stored pixels are shown turned 90 degrees clockwise, so
            // 120x80 displays as 80x120.
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
            exif.saveAttributes();
        }
        Intent intent = new Intent(app, PicEditActivity.class).putExtra("imagePath", file.getPath());
        return Robolectric.buildActivity(PicEditActivity.class, intent).setup().get();
    }

    private static void choose(PicEditActivity activity, int button, int item) {
        activity.findViewById(button).performClick();
        // Lets the click's posted work run before the latest dialog is fetched and its item
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
    }

    /** Waits for the running AsyncTask, then runs what it posted and the save's delayed end. */
    private static void settle() throws Exception {
        FutureTask<Object> after = new FutureTask<>(() -> null);
        // SERIAL_EXECUTOR runs tasks one at a time in order, so this empty task completes only
        // after every AsyncTask queued before it; get gives up after 10 seconds.
        AsyncTask.SERIAL_EXECUTOR.execute(after);
        after.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static Bitmap shown(PicEditActivity activity) {
        return ((IBitmapDrawable) activity.imageView.getDrawable()).getBitmap();
    }

    private static void assertColor(int expected, int actual) {
        // Checks blue, green and red bytes within 15 each and ignores alpha; against 0xFF4C4C4C a
        // red byte of 0x55 passes, being 9 away.
        for (int shift = 0; shift < 24; shift += 8) {
            assertTrue(Integer.toHexString(actual), Math.abs((expected >> shift & 255) - (actual >> shift & 255)) < 16);
        }
    }

    @Test
    public void filterAndStickerAreSavedToNewJpeg() throws Exception {
        shadowOf(app).grantPermissions(WRITE);
        PicEditActivity activity = open(false);
        // Filter 1 and sticker 1, then two saves: the first shows a LoadingDialog, and two files
        // must exist, each with filtered red at (5, 5) and the given colour at the centre (60,
        // 40).
        choose(activity, R.id.edit_filter, 1);
        settle();
        choose(activity, R.id.edit_sticker, 1);
        activity.findViewById(R.id.edit_save).performClick();
        settle();
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(LoadingDialog.class::isInstance));
        activity.findViewById(R.id.edit_save).performClick();
        settle();
        File[] saved = dir.listFiles();
        assertEquals(2, saved.length);
        for (File file : saved) {
            Bitmap out = BitmapFactory.decodeFile(file.getPath());
            assertColor(GREY_RED, out.getPixel(5, 5));
            assertColor(0xFF2196F3, out.getPixel(60, 40));
        }
        assertEquals(app.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exifOrientation6TurnsImageUpright() throws Exception {
        Bitmap shown = shown(open(true));
        // Turned clockwise, the former left edge is on top: (40, 5) falls in the red half, (40,
        // 115) in the blue half.
        assertEquals(80, shown.getWidth());
        assertColor(Color.RED, shown.getPixel(40, 5));
        assertColor(Color.BLUE, shown.getPixel(40, 115));
    }

    @Test
    public void filterZeroRestoresOriginal() throws Exception {
        PicEditActivity activity = open(false);
        choose(activity, R.id.edit_filter, 1);
        settle();
        assertColor(GREY_RED, shown(activity).getPixel(5, 5));
        // No settle after item 0: restoring the original must take effect at once.
        choose(activity, R.id.edit_filter, 0);
        assertColor(Color.RED, shown(activity).getPixel(5, 5));
    }

    @Test
    public void shareOffersWrittenFileInChooser() throws Exception {
        FileProviderCache.clear();
        shadowOf(app).grantPermissions(WRITE);
        PicEditActivity activity = open(false);
        activity.findViewById(R.id.edit_share).performClick();
        settle();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT; its EXTRA_STREAM is read back, and
        // (115, 75), bottom right, must be blue.
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        Bitmap shared = BitmapFactory.decodeStream(app.getContentResolver().openInputStream(uri));
        assertColor(Color.BLUE, shared.getPixel(115, 75));
    }

    @Test
    public void deniedWritePermissionShowsTipAndWritesNothing() throws Exception {
        shadowOf(app).denyPermissions(WRITE);
        PicEditActivity activity = open(false);
        activity.findViewById(R.id.edit_save).performClick();
        settle();
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Refusing write must show the tip toast and leave the save folder uncreated.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.tip_permissions_write), ShadowToast.getTextOfLatestToast());
        assertFalse(dir.exists());
    }
}
