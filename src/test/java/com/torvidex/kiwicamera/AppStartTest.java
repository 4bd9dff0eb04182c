/*
 * Robolectric test of app start: the application object must already have filled two static fields
 * of SdkInitializer. It then builds the activity from the package's launch intent as a welcome
 * screen, lets it run for 1.5 seconds, and builds the home screen from the intent the welcome
 * screen started, checking its title and back button.
 */
package com.torvidex.kiwicamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.torvidex.kiwicamera.ui.MainActivity;
import com.torvidex.kiwicamera.ui.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import unnamed.SdkInitializer;

/** App start: KiwiApp is created, the splash shows, and after 1.5 s the home screen opens. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void splashOpensHomeScreen() {
        KiwiApp app = (KiwiApp) RuntimeEnvironment.getApplication();
        assertEquals(2, SdkInitializer.configs.size());
        assertEquals(R.layout.activity_welcome, (int) SdkInitializer.layoutIds[0]);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        // Robolectric's main looper is paused, so the welcome screen's delayed work only runs once
        // the clock is advanced by 1500 ms here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        // Robolectric only records started activities, so the home screen is built by hand from
        // the captured intent.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(app.getString(R.string.app_name), home.titleBar.titleText.getText().toString());
        home.titleBar.backButton.performClick();
        assertTrue(home.isFinishing());
    }
}
