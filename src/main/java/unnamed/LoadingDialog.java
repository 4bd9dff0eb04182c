/*
 * Shows a spinner beside a loading text in a non-modal dialog whose timed end runs through a
 * main-looper Handler. show() schedules end() after AUTO_END_MILLIS unless the dialog is
 * persistent, and handleClick() calls end() at once. end() dismisses and then notifies the
 * callback. dismiss() always removes the pending end, so a dialog closed by any route never fires
 * a late callback.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvidex.kiwicamera.R;

/**
 * A small loading dialog. It does not block the screen: touches outside it reach the screen, and
 * unless it is persistent it ends by itself after a short wait, or at once on handleClick(), and
 * then calls its callback.
 */
public class LoadingDialog extends Dialog {
    public static final long AUTO_END_MILLIS = 2000;
    private final boolean persistent;
    /**
     * Bound to the main looper, so the delayed end runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks in dismiss matches the one posted in show.
     */
    private final Runnable ender = this::end;
    private DialogCallback callback;

    /**
     * @param cancelable Back closes it
     * @param persistent it stays until dismissed instead of ending by itself
     */
    public LoadingDialog(Context context, boolean cancelable, boolean persistent) {
        super(context);
        this.persistent = persistent;
        setCancelable(cancelable);
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(32, 32, 32, 32);
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(R.string.loading);
        content.addView(text);
        setContentView(content);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void show() {
        super.show();
        if (!persistent) {
            handler.postDelayed(ender, AUTO_END_MILLIS);
        }
    }

    public void handleClick() {
        end();
    }

    @Override
    public void dismiss() {
        handler.removeCallbacks(ender);
        super.dismiss();
    }

    private void end() {
        // Dismissing first means the callback runs with the dialog gone and the timer already
        // cleared.
        dismiss();
        if (callback != null) {
            callback.onDialogEnded();
        }
    }
}
