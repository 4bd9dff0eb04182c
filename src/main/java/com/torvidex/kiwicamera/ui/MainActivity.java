/*
 * Shows a home screen with two cards, each opening the photo screen in its own kind: 0 for the
 * camera card and 1 for the video card. init shows a start dialog, and while that dialog is
 * showing, card taps go to the dialog instead of launching anything. Each launch sets
 * photosOpened, so the next onRestart shows a fresh restart dialog once and clears the flag. The
 * string mode switches from "q" to "c" whenever the restart dialog is released or re-shown.
 * onDestroy dismisses both dialogs and drops them.
 */
package com.torvidex.kiwicamera.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.torvidex.kiwicamera.R;
import com.torvidex.kiwicamera.ui.base.BaseActivity;

import unnamed.AppUtils;
import unnamed.DialogCallback;
import unnamed.LoadingDialog;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    // 模式标识，为 "q" 时在释放弹窗后切换为 "c"
    public String mode = "k";
    public int clickedViewId;  // 最近一次被点击的视图 id
    public boolean photosOpened;  // 标识是否打开过相册页面，返回时重新显示弹窗
    public LoadingDialog startDialog;  // 启动时显示的弹窗
    public LoadingDialog restartDialog;  // 从相册页面返回时显示的弹窗
    public void setMode(String mode) {
        this.mode = mode;
    }

    @Override public int getLayoutId() {
        return R.layout.activity_main;
    }
    /**
     * The id is stored before the dialog check, so getClickedViewId reports the tap even when the
     * start dialog takes it. Any other id still sets photosOpened but launches nothing.
     */
    @Override public void onClick(View view) {
        this.clickedViewId = view.getId();
        if (this.startDialog == null || !this.startDialog.isShowing()) {
            this.photosOpened = true;
            switch (this.clickedViewId) {
                case R.id.camera:
                    KobPhotosActivity.launch(this, 0);
                    break;
                case R.id.video:
                    KobPhotosActivity.launch(this, 1);
                    break;
                default:
                    break;
            }
        } else {
            this.startDialog.handleClick();
        }
    }

    /**
     * The restart dialog is released before the start dialog is dismissed and nulled, so neither
     * stays attached to the destroyed window.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        releaseRestartDialog();
        if (this.startDialog != null) {
            this.startDialog.dismiss();
            this.startDialog = null;
        }
    }

    /**
     * Launches like onClick but skips the start-dialog check; for example, R.id.video calls
     * launch(mainActivity, 1).
     */
    public static void openPhotos(MainActivity mainActivity, int viewId) {
        mainActivity.photosOpened = true;
        switch (viewId) {
            case R.id.camera:
                KobPhotosActivity.launch(mainActivity, 0);
                break;
            case R.id.video:
                KobPhotosActivity.launch(mainActivity, 1);
                break;
            default:
                break;
        }
    }

    /**
     * The flag is cleared first, so later restarts without a new launch show nothing. The old
     * dialog is released before a new one is made, so only one restart dialog is held at a time.
     * Exceptions are swallowed and the activity keeps running.
     */
    @Override public void onRestart() {
        super.onRestart();
        if (this.photosOpened) {
            this.photosOpened = false;
            String mode = getMode();
            try {
                releaseRestartDialog();
                this.restartDialog = new LoadingDialog(this, true, false);
                this.restartDialog.show();
                if (mode.equals("q")) {
                    this.mode = "c";
                }
            } catch (Exception e) {
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override public void init(@Nullable Bundle savedInstanceState) {
        // A failure to show the start dialog is swallowed, so the views below are still wired.
        try{
            this.startDialog = new LoadingDialog(this, false, false);
            this.startDialog.setCallback(new DialogCallback(this));
            this.startDialog.show();
        }catch (Exception e){
        }
        CardView cardView = findViewById(R.id.camera);
        CardView cardView2 = findViewById(R.id.video);
        TextView textView = findViewById(R.id.title);
        findViewById(R.id.camera).setOnClickListener(this);
        findViewById(R.id.video).setOnClickListener(this);
        // Both cards get 0 and 22% of the screen height; a 2000 px screen gives 440.
        animateTranslation(cardView, 0.0f, AppUtils.getScreenHeight() * 0.22f);
        animateTranslation(cardView2, 0.0f, AppUtils.getScreenHeight() * 0.22f);
        this.titleBar.hideBackButton();
        this.titleBar.setTitle(getString(R.string.app_name));
        textView.setBackgroundColor(getResources().getColor(R.color.toolbar_color_blue2));
        textView.setBackgroundColor(getResources().getColor(R.color.toolbar_color_blue3));
        textView.setBackgroundColor(getResources().getColor(R.color.toolbar_color_blue5));
        textView.setBackgroundColor(getResources().getColor(R.color.toolbar_color_blue6));
        textView.setBackgroundColor(getResources().getColor(R.color.toolbar_color_blue7));
    }

    public String getMode() {
        return this.mode;
    }

    /**
     * Nulling the field makes repeat calls harmless. The "q" to "c" switch runs even when no
     * dialog exists.
     */
    public final void releaseRestartDialog() {
        try {
            if (this.restartDialog != null) {
                this.restartDialog.dismiss();
                this.restartDialog = null;
            }
            if (getMode().equals("q")) {
                setMode("c");
            }
        } catch (Exception e) {
        }
    }

    public static int getClickedViewId(MainActivity mainActivity) {
        return mainActivity.clickedViewId;
    }

    /**
     * After this, startDialog is null, so onClick launches directly instead of forwarding taps.
     */
    public static void releasePreview(MainActivity mainActivity) {
        if (mainActivity.startDialog != null) {
            mainActivity.startDialog.dismiss();
            mainActivity.startDialog = null;
        }
    }

    /**
     * Back handling is left wholly to the base class.
     */
    @Override public void onBackPressed() {
        handleBackPressed();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }
}
