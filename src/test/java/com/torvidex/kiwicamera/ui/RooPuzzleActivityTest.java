package com.torvidex.kiwicamera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.torvidex.kiwicamera.R;
import com.torvidex.kiwicamera.photos.model.Photo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RooPuzzleActivityTest {
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};

    /** Opens the collage with three photos, each one colour with a black top-left corner. */
    private RooPuzzleActivity open() throws Exception {
        ArrayList<Photo> photos = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Bitmap photo = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
            photo.eraseColor(COLORS[i]);
            new Canvas(photo).clipRect(0, 0, 20, 15);
            photo.setPixels(new int[300], 0, 20, 0, 0, 20, 15);
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            photos.add(new Photo(file.getName(), file.getPath(), 0, 80, 60, file.length(), 0, "image/png"));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RooPuzzleActivity.class)
                .putParcelableArrayListExtra("keyOfPuzzleFiles", photos);
        RooPuzzleActivity activity = Robolectric.buildActivity(RooPuzzleActivity.class, intent).setup().get();
        for (int wait = 0; activity.rotations.size() < 3 && wait < 500; wait++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static int[] pixels(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    /** The colour drawn at fractions (fx, fy) of the view. */
    private static int at(View view, float fx, float fy) {
        return pixels(view)[(int) (fy * view.getHeight()) * view.getWidth() + (int) (fx * view.getWidth())];
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void drag(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, toX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toX, 10, 0));
    }

    @Test
    public void threePhotosOpenAsPiecesAndAnotherLayoutRedraws() throws Exception {
        RooPuzzleActivity activity = open();
        View view = activity.puzzleView;
        // First slanted layout: three leaning columns
        assertEquals(COLORS[0], at(view, 0.15f, 0.6f));
        assertEquals(COLORS[1], at(view, 0.5f, 0.6f));
        assertEquals(COLORS[2], at(view, 0.85f, 0.6f));

        assertEquals(12, activity.templateList.getAdapter().getItemCount());
        activity.templateList.scrollToPosition(6);
        shadowOf(Looper.getMainLooper()).idle();
        activity.templateList.findViewHolderForAdapterPosition(6).itemView.performClick();
        // First straight template: three rows
        assertEquals(COLORS[0], at(view, 0.6f, 0.2f));
        assertEquals(COLORS[1], at(view, 0.15f, 0.6f));
        assertEquals(COLORS[2], at(view, 0.6f, 0.9f));
    }
}
