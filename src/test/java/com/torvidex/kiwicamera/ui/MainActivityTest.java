/*
 * Checks the home screen under Robolectric. A loading dialog shows at start; a card tap during it
 * drops the dialog and opens the picker, and left alone it ends after
 * LoadingDialog.AUTO_END_MILLIS. Coming back to the screen shows a second dialog once.
 */
package com.torvidex.kiwicamera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.torvidex.kiwicamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import unnamed.LoadingDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Pops the next started-for-result intent and checks its class and startType (-1 if missing);
     * the empty queue afterwards proves one click started exactly one picker.
     */
    private static void assertOpensPicker(ShadowActivity home, int startType) {
        ShadowActivity.IntentForResult started = home.getNextStartedActivityForResult();
        assertEquals(KobPhotosActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(startType, started.intent.getIntExtra("startType", -1));
        assertNull(home.getNextStartedActivityForResult());
    }

    @Test
    public void cardsOpenThePickerAndATapDuringTheStartDialogGoesThroughIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity home = shadowOf(activity);
        assertEquals(View.GONE, activity.titleBar.backButton.getVisibility());
        assertTrue(activity.startDialog.isShowing());

        // Tapped while startDialog is still showing: the field is cleared and the picker still
        // opens with start type 1.
        activity.findViewById(R.id.video).performClick();
        assertNull(activity.startDialog);
        assertOpensPicker(home, 1);

        activity.findViewById(R.id.camera).performClick();
        assertOpensPicker(home, 0);
        activity.findViewById(R.id.video).performClick();
        assertOpensPicker(home, 1);
    }

    @Test
    public void startDialogEndsByItselfAndTheRestartDialogShowsOnce() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        LoadingDialog startDialog = activity.startDialog;
        // Advancing the looper by the dialog's own timeout must dismiss it with no click and start
        // nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LoadingDialog.AUTO_END_MILLIS));
        assertFalse(startDialog.isShowing());
        assertNull(activity.startDialog);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        activity.findViewById(R.id.camera).performClick();
        // A full pause-to-resume cycle after leaving for the picker shows restartDialog; a second
        // cycle must keep that same instance.
        controller.pause().stop().restart().start().resume();
        LoadingDialog restartDialog = activity.restartDialog;
        assertTrue(restartDialog.isShowing());
        controller.pause().stop().restart().start().resume();
        assertSame(restartDialog, activity.restartDialog);

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
