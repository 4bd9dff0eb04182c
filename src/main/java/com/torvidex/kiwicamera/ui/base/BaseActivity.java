/*
 * Shared base of the app's screens. onCreate runs a fixed order: handleIntent before any view
 * exists, then the layout from getLayoutId, then the optional title bar back wiring, then init and
 * initData with the saved state. Subclasses override those hooks rather than onCreate. The class
 * also offers a lazily built modal progress dialog and a main-thread Handler. It splits permission
 * results into granted and denied lists for screens that implement ActivityCallbacks.
 */
package com.torvidex.kiwicamera.ui.base;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.torvidex.kiwicamera.R;
import com.torvidex.kiwicamera.ui.TitleBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityCallbacks;
import unnamed.BackPressHandler;

/**
 * Base of every screen: reads the starting intent, sets the layout, wires the title bar, then calls
 * init and initData. Permission results go to screens that implement ActivityCallbacks.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public final String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public final String[] cameraPermissions = {Manifest.permission.CAMERA};
    /**
     * Unlike storagePermissions, this array holds only the write permission.
     */
    public final String[] PERMISSION_WRITE_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public TitleBar titleBar;
    public Dialog progressDialog;
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public abstract int getLayoutId();

    public void handleIntent(Intent intent) {
    }

    public void init(@Nullable Bundle savedInstanceState) {
    }

    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so intent parsing must not touch views.
        handleIntent(getIntent());
        setContentView(getLayoutId());
        // Layouts without a title_bar view give null here, and the back wiring is skipped.
        titleBar = findViewById(R.id.title_bar);
        if (titleBar != null) {
            titleBar.setOnBackListener(new BackPressHandler(this));
        }
        // init runs before initData, and both run after the layout exists.
        init(savedInstanceState);
        initData(savedInstanceState);
    }

    public Context getContext() {
        return this;
    }

    public Handler getHandler() {
        return handler;
    }

    public void goBack() {
        finish();
    }

    public void handleBackPressed() {
        finish();
    }

    /** Pads the view's top by the status bar height, plus an offset, so its content sits below the bar. */
    public void applyStatusBar(View view, int offset, int statusBarHeight) {
        // Adds to the existing top padding, so calling it twice pads twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + offset + statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
    }

    /** Slides the view in from distance below its place to translation. */
    public void animateTranslation(View view, float translation, float distance) {
        // Animates translationY from translation + distance down to translation over 400 ms; a
        // positive distance starts the view below its final place.
        ObjectAnimator.ofFloat(view, "translationY", translation + distance, translation).setDuration(400).start();
    }

    public void showProgress() {
        // Built once and reused. It cannot be cancelled by the user, so every showProgress needs a
        // matching hideProgress.
        if (progressDialog == null) {
            progressDialog = new Dialog(this);
            progressDialog.setContentView(new ProgressBar(this));
            progressDialog.setCancelable(false);
        }
        // Showing a dialog on a finishing activity can throw, so that case is skipped.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showLoading() {
        showProgress();
    }

    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Screens that do not implement ActivityCallbacks get only the default handling.
        if (!(this instanceof ActivityCallbacks)) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Each permission goes to granted or denied by its matching result. With empty arrays
        // neither callback runs.
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        // When a request mixes both outcomes, granted is reported before denied.
        if (!granted.isEmpty()) {
            ((ActivityCallbacks) this).onPermissionsGranted(requestCode, granted);
        }
        if (!denied.isEmpty()) {
            ((ActivityCallbacks) this).onPermissionsDenied(requestCode, denied);
        }
    }
}
