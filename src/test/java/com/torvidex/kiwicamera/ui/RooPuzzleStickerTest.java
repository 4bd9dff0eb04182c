/*
 * Robolectric tests that drive RooPuzzleActivity with two solid-colour PNG photos and check the
 * collage through its views, the saved file and the started intents. open() writes the photos,
 * starts the activity and waits until both bitmaps are loaded, so every UI test begins from a
 * collage that is already filled. render() draws the puzzle view as it is now for pixel checks,
 * and waitFor() polls the main looper for work that finishes later than the click. The parcel test
 * needs no activity and checks that TextStickerData reads and writes its text and font name in the
 * same order.
 */
package com.torvidex.kiwicamera.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Parcel;
import android.view.MotionEvent;

import com.torvidex.kiwicamera.FileProviderCache;
import com.torvidex.kiwicamera.R;
import com.torvidex.kiwicamera.photos.model.Photo;
import com.torvidex.kiwicamera.photos.sticker.TextStickerData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** The collage's stickers, piece replacement and saving. */
@RunWith(RobolectricTestRunner.class)
public class RooPuzzleStickerTest {
    /**
     * The application is shared by the helpers for the cache folders and by the shadow queue of
     * started activities that the share and picker checks read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void stickerIsAddedAndCollageSavedAndShared() throws Exception {
        FileProviderCache.clear();
        RooPuzzleActivity a = open();
        a.findViewById(R.id.action_sticker).performClick();
        // Running a second of main-looper time lets the posted work of the click finish before the
        // view count is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One sticker gives two children, because one child stays in the container even with no
        // stickers, as the clearing test shows.
        assertEquals(2, a.stickerContainer.getChildCount());

        a.findViewById(R.id.btn_share).performClick();
        // The chooser is not started at once on click, so the test polls until a start is queued.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
        // Sharing leaves puzzle.png in the external cache folder, and it must be the size of the
        // puzzle view, not of the container.
        Bitmap saved = BitmapFactory.decodeFile(new File(app.getExternalCacheDir(), "puzzle.png").getPath());
        assertEquals(a.puzzleView.getWidth(), saved.getWidth());
        assertEquals(a.puzzleView.getHeight(), saved.getHeight());
        // The plain sticker sits in the middle of the container.
        int x = a.stickerContainer.getWidth() / 2 - a.puzzleView.getLeft();
        // The container's centre is moved into puzzle-view coordinates by subtracting the view's
        // left and top, so the pixel must show the sticker's colour, proving that stickers are
        // drawn into the saved image.
        int y = a.stickerContainer.getHeight() / 2 - a.puzzleView.getTop();
        assertEquals(0xFFFFD600, saved.getPixel(x, y));
    }

    @Test
    public void clearingRemovesEverySticker() throws Exception {
        RooPuzzleActivity a = open();
        // Adding twice gives three children, one being the child that clearing keeps.
        for (int i = 0; i < 2; i++) {
            a.findViewById(R.id.action_sticker).performClick();
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(3, a.stickerContainer.getChildCount());
        a.findViewById(R.id.action_clear_sticker).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, a.stickerContainer.getChildCount());
        // Clearing empties the manager's count as well as the container.
        assertEquals(0, a.stickerManager.getImageStickerCount());
    }

    @Test
    public void pickedPhotoReplacesOnlyTheSelectedPiece() throws Exception {
        RooPuzzleActivity a = open();
        int w = a.puzzleView.getWidth(), h = a.puzzleView.getHeight();
        // The first layout for two photos splits left from right.
        int[][] points = {{w / 4, h / 2}, {w * 3 / 4, h / 2}};
        // A down and up at the left point selects that piece before the replacement.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            a.puzzleView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, points[0][0], points[0][1], 0));
        }
        a.findViewById(R.id.action_filter).performClick();
        // Clicking the filter action starts a picker for a result, and its intent is needed to
        // hand the result back.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        // The collage is drawn before the result so that the right piece can be compared
        // afterwards.
        Bitmap before = render(a);
        // The result carries the path of a green PNG under the key read from R.string.string_sk.
        Intent result = new Intent().putExtra(a.getString(R.string.string_sk), photo("green.png", Color.GREEN));
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, result);
        waitFor(() -> render(a).getPixel(points[0][0], points[0][1]) == Color.GREEN);
        // The right piece keeps its old pixel, so only the selected piece was replaced.
        assertEquals(before.getPixel(points[1][0], points[1][1]), render(a).getPixel(points[1][0], points[1][1]));
    }

    @Test
    public void textStickerDataKeepsTextAndFontThroughParcel() {
        Parcel in = Parcel.obtain();
        in.writeString("Hello");
        in.writeString("serif");
        // The parcel is rewound to the start, otherwise reading would begin after the written
        // data.
        in.setDataPosition(0);
        Parcel out = Parcel.obtain();
        // Reading, writing to a second parcel and reading again checks that writeToParcel keeps
        // the order createFromParcel expects.
        TextStickerData.CREATOR.createFromParcel(in).writeToParcel(out, 0);
        out.setDataPosition(0);
        TextStickerData copy = TextStickerData.CREATOR.createFromParcel(out);
        assertEquals("Hello", copy.text);
        assertEquals("serif", copy.fontName);
    }

    private RooPuzzleActivity open() throws Exception {
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo("red", photo("red.png", Color.RED), 0, 200, 300, 0, 0, "image/png"));
        photos.add(new Photo("blue", photo("blue.png", Color.BLUE), 0, 200, 300, 0, 0, "image/png"));
        Intent intent = new Intent(app, RooPuzzleActivity.class).putParcelableArrayListExtra("keyOfPuzzleFiles", photos);
        // setup() takes the activity through create, start and resume, so its views are laid out
        // when this returns.
        RooPuzzleActivity a = Robolectric.buildActivity(RooPuzzleActivity.class, intent).setup().get();
        // Both photos must be loaded before the caller clicks or renders.
        waitFor(() -> a.bitmaps.size() == 2);
        return a;
    }

    /**
     * Writes a 200 by 300 PNG filled with one colour to the cache folder and returns its path; PNG
     * is lossless, so every decoded pixel keeps the exact colour.
     */
    private String photo(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * The puzzle view must already have a non-zero size, since Bitmap.createBitmap throws for a
     * zero width or height.
     */
    private static Bitmap render(RooPuzzleActivity a) {
        Bitmap bitmap = Bitmap.createBitmap(a.puzzleView.getWidth(), a.puzzleView.getHeight(), Bitmap.Config.ARGB_8888);
        a.puzzleView.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 500 times with 10 ms sleeps, about five seconds, idling the main looper
        // each time so that posted results are delivered.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // A final check makes a timeout fail the test instead of returning quietly.
        assertTrue(done.getAsBoolean());
    }
}
