/*
 * Tests the collage screen under Robolectric with three 80x60 photos. drawn renders the puzzle
 * view into a bitmap and at samples it. swipe sends down, move and up, so each test can read
 * colours at chosen points to tell which photo, gap or corner is drawn where.
 */
package com.torvidex.kiwicamera.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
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

@RunWith(RobolectricTestRunner.class)
public class RooPuzzleActivityTest {
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};
    private RooPuzzleActivity activity;
    private View view;

    /** Opens the collage with three photos, each one colour with a black top-left quarter. */
    private void open() throws Exception {
        ArrayList<Photo> photos = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Bitmap photo = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
            photo.eraseColor(COLORS[i]);
            // 40 x 30 = 1200 zero pixels at stride 40 cover exactly the top-left quarter of 80x60.
            photo.setPixels(new int[1200], 0, 40, 0, 0, 40, 30);
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            photos.add(new Photo(null, file.getPath(), 0, 0, 0, 0, 0, null));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RooPuzzleActivity.class)
                .putParcelableArrayListExtra("keyOfPuzzleFiles", photos);
        activity = Robolectric.buildActivity(RooPuzzleActivity.class, intent).setup().get();
        view = activity.puzzleView;
        // Sleeps in real time and drains the looper, up to 500 times 10 ms, until rotations holds
        // an entry per photo.
        for (int wait = 0; activity.rotations.size() < 3 && wait < 500; wait++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Bitmap drawn() {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The colour drawn at (x, y), in fractions of the puzzle view when under 1. */
    private int at(float x, float y) {
        // at(0.5f, 28) on a 400 px high view reads row 28; at(0.5f, 0.5f) reads row 200.
        return drawn().getPixel((int) (x < 1 ? x * view.getWidth() : x), (int) (y < 1 ? y * view.getHeight() : y));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void swipe(View target, float x1, float y1, float x2, float y2) {
        // All events share time 0; equal start and end points make a tap.
        target.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x2, y2, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    @Test
    public void threePhotosOpenAsPiecesAndAnotherLayoutRedraws() throws Exception {
        open();
        assertEquals(COLORS[0], at(0.15f, 0.6f));
        assertEquals(COLORS[1], at(0.5f, 0.6f));
        assertEquals(COLORS[2], at(0.85f, 0.6f));

        // The list binds only positions near the screen, so position 6 is scrolled to and laid out
        // before its holder is fetched.
        activity.templateList.scrollToPosition(6);
        shadowOf(Looper.getMainLooper()).idle();
        activity.templateList.findViewHolderForAdapterPosition(6).itemView.performClick();
        assertEquals(COLORS[0], at(0.6f, 0.2f));
        assertEquals(COLORS[1], at(0.15f, 0.6f));
        assertEquals(COLORS[2], at(0.6f, 0.9f));
    }

    @Test
    public void pieceToolsTurnAndMirrorTheSelectedPiece() throws Exception {
        open();
        float x = view.getWidth() / 2f, y = view.getHeight() * 0.6f;
        swipe(view, x, y, x, y);
        assertEquals(1, activity.selectedIndex);
        assertEquals(View.VISIBLE, activity.controlBar.getVisibility());

        Bitmap plain = drawn();
        // The first click is expected to leave the drawing unchanged; the loop then expects 90,
        // 180, 270 and 0, matching plain only at 0.
        click(R.id.action_rotate);
        for (int degrees : new int[]{90, 180, 270, 0}) {
            click(R.id.action_rotate);
            assertEquals(degrees, (int) activity.rotations.get(1));
            assertEquals(degrees == 0, plain.sameAs(drawn()));
        }

        click(R.id.action_flip_vertical);
        Bitmap flipped = drawn();
        assertFalse(plain.sameAs(flipped));
        click(R.id.action_flip_horizontal);
        assertFalse(flipped.sameAs(drawn()));
    }

    @Test
    public void seekBarSetsPaddingAndCornerRadius() throws Exception {
        open();
        View bar = activity.degreeSeekBar;
        // right is 15 px in from the right edge, corner is (width - 28, 28); both start inside the
        // blue piece.
        float right = view.getWidth() - 15, corner = view.getWidth() - 28;
        assertEquals(COLORS[2], at(right, 0.5f));
        assertEquals(COLORS[2], at(corner, 28));

        click(R.id.action_edge);
        // Dragging from 80% to 60% of the bar sets padding 20, so the point 15 px in falls in the
        // white gap while the point 28 px in stays blue.
        swipe(bar, 0.8f * bar.getWidth(), 0, 0.6f * bar.getWidth(), 0);
        assertEquals(20f, activity.puzzleView.getPiecePadding(), 0);
        assertEquals(Color.WHITE, at(right, 0.5f));
        assertEquals(COLORS[2], at(corner, 28));

        click(R.id.action_belt);
        // The same drag under the belt tool sets radius 120; the rounded corner then cuts away the
        // point 8 px inside the piece's corner.
        swipe(bar, 0.8f * bar.getWidth(), 0, 0.6f * bar.getWidth(), 0);
        assertEquals(120f, activity.puzzleView.getPieceRadian(), 0);
        assertEquals(Color.WHITE, at(corner, 28));
    }
}
