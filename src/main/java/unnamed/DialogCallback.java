/*
 * Ends the start dialog's work through MainActivity's static helpers: it releases the preview,
 * then opens photos for a recorded card.
 */
package unnamed;

import com.torvidex.kiwicamera.ui.MainActivity;

/**
 * Runs when the home screen's start dialog ends: releases it and opens the card that was tapped
 * while it showed.
 */
public class DialogCallback {
    private final MainActivity activity;

    public DialogCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void onDialogEnded() {
        MainActivity.releasePreview(activity);
        int clicked = MainActivity.getClickedViewId(activity);
        // A card id of 0 means no card was tapped, so nothing opens.
        if (clicked != 0) {
            MainActivity.openPhotos(activity, clicked);
        }
    }
}
