/*
 * Photo picker screen: init binds the views and, once storage permission is held, setupAdapters
 * builds a three-column photo grid, a folder list and a MediaScanner whose ScanListener feeds
 * them. Selected photos live in the static SelectedPhotos.photos list. The adapters' listeners,
 * the camera result and the clear and confirm buttons all share it, and onDestroy empties it.
 * startType, read from the launch intent, decides single or multiple choice and where confirm
 * goes: type 0 opens the puzzle screen, type 1 the editor, and type 2 returns the path to the
 * caller. Static helpers expose fields and actions of a given instance.
 */
package com.torvidex.kiwicamera.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.torvidex.kiwicamera.R;
import com.torvidex.kiwicamera.photos.model.Photo;
import com.torvidex.kiwicamera.ui.base.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityCallbacks;
import unnamed.AppUtils;
import unnamed.FolderSelectListener;
import unnamed.HideAnimatorListener;
import unnamed.MediaScanner;
import unnamed.PermissionUtils;
import unnamed.PhotoAdapter;
import unnamed.PhotoSelectListener;
import unnamed.PickAdapter;
import unnamed.ScanCompletedListener;
import unnamed.ScanListener;
import unnamed.SelectedPhotos;
import unnamed.ToastUtils;

public class KobPhotosActivity extends BaseActivity implements View.OnClickListener, ActivityCallbacks {
    public ImageView previewImage;
    public RecyclerView photoGrid;
    /**
     * countText is the tv_confirm view that also shows the selection count.
     */
    public KirPressedTextView countText, hintText;
    public RecyclerView folderList;
    public RelativeLayout overlayLayout;
    public LinearLayout bottomBar, toolbar;
    public KirPressedTextView actionButton;
    /**
     * Shown as the denominator of the counter text. setupAdapters lowers it from 9 to 1 for start
     * types 1 and 2.
     */
    public int maxSelect;
    /**
     * A type 0 confirm refuses fewer than this many selections.
     */
    public int minSelect;
    public PickAdapter pickAdapter;
    public PhotoAdapter photoAdapter;
    public int startType;
    public Uri photoUri;
    /**
     * Created by createPhotoFile before the camera starts, and onActivityResult reads the capture
     * back from it.
     */
    public File photoFile;
    /**
     * Both sets are built on the first animateOverlay call and reused after that. They stay null
     * until then.
     */
    public AnimatorSet showAnimator;
    public AnimatorSet hideAnimator;
    /**
     * Null until setupAdapters runs, that is, while storage permission is missing, which is why
     * onDestroy checks it.
     */
    public MediaScanner mediaScanner;
    public MediaScanner.ScanCallback loadCallback;
    public int firstSpan, secondSpan;
    public int firstLimit, secondLimit;
    {
        maxSelect = 9;
        minSelect = 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photos;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        previewImage = findViewById(R.id.preview_image);
        photoGrid = findViewById(R.id.photo_grid);
        countText = findViewById(R.id.tv_confirm);
        hintText = findViewById(R.id.tv_hint);
        folderList = findViewById(R.id.folder_list);
        overlayLayout = findViewById(R.id.folder_overlay);
        bottomBar = findViewById(R.id.bottom_bar);
        toolbar = findViewById(R.id.tool_bar);
        actionButton = findViewById(R.id.tv_folder);
        // All nine clickable views route to onClick, which switches on the view id.
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.tv_folder).setOnClickListener(this);
        findViewById(R.id.iv_folder_arrow).setOnClickListener(this);
        findViewById(R.id.iv_toolbar_toggle).setOnClickListener(this);
        findViewById(R.id.tv_hint).setOnClickListener(this);
        findViewById(R.id.folder_overlay).setOnClickListener(this);
        findViewById(R.id.tv_clear).setOnClickListener(this);
        findViewById(R.id.iv_camera).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        if (getSecondLimit() > getFirstLimit()) {
            firstLimit = 2;
            secondLimit = 1;
        }
        if (getFirstSpan() > getSecondSpan()) {
            secondSpan = 2;
            firstSpan = 2;
        }
        applyStatusBar(previewImage, 0, AppUtils.getStatusBarHeight());
        // Without storage permission, request code 1 is used and onPermissionsGranted calls
        // setupAdapters once the grant arrives.
        if (PermissionUtils.hasPermissions(this, storagePermissions)) {
            setupAdapters();
        } else {
            PermissionUtils.requestPermissions(this, getString(R.string.permission_storage_rationale), 1, storagePermissions);
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        // A missing extra keeps the current value, which is 0 on a fresh instance.
        startType = intent.getIntExtra("startType", startType);
    }

    /**
     * Disables change animations so a cell rebound after a selection change is not cross-faded.
     * startType must already be set when this runs, because types 1 and 2 switch the adapter to
     * single choice here.
     */
    public final void setupAdapters() {
        ((SimpleItemAnimator) photoGrid.getItemAnimator()).setSupportsChangeAnimations(false);
        photoGrid.setLayoutManager(new GridLayoutManager(getContext(), 3));
        photoAdapter = new PhotoAdapter(new ArrayList<>(), this);
        photoAdapter.selectListener = new PhotoSelectListener(this);
        photoGrid.setAdapter(photoAdapter);
        pickAdapter = new PickAdapter(new ArrayList<>(), this);
        folderList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        folderList.setAdapter(pickAdapter);
        pickAdapter.selectListener = new FolderSelectListener(this);
        mediaScanner = new MediaScanner();
        loadCallback = new ScanListener(this);
        // The scanner reports through loadCallback, which is kept in a field so getLoadCallback
        // can hand it out.
        mediaScanner.start(this, loadCallback);
        if (startType == 1 || startType == 2) {
            photoAdapter.singleChoice = true;
            maxSelect = 1;
        }
    }

    public final void createPhotoFile() {
        try {
            // The path ends with the current time in milliseconds, so each capture gets a new
            // file. An empty file is created for the camera to write into; on IOException the
            // camera is not launched and a toast says so.
            photoFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + getString(R.string.camera_folder) + getString(R.string.app_name) + getString(R.string.camera_file_prefix) + System.currentTimeMillis() + getString(R.string.camera_file_extension));
            // The mkdirs result is not checked. If the folder is still missing, createNewFile
            // throws IOException and the catch shows the toast.
            photoFile.getParentFile().mkdirs();
            photoFile.createNewFile();
            launchCamera();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show(R.string.camera_file_failed);
        }
    }

    public final void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileProvider", photoFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            photoUri = Uri.fromFile(photoFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // Request code 2 is the one onActivityResult handles.
        startActivityForResult(intent, 2);
        if (getFirstSpan() > getSecondSpan()) {
            secondSpan = 2;
            firstSpan = 2;
        }
    }

    public final void animateOverlay(boolean show) {
        if (showAnimator == null) {
            // The list slides by bottomBar.getTop() as read on this first call, so later layout
            // changes do not change the distance.
            ObjectAnimator hideListY = ObjectAnimator.ofFloat(folderList, "translationY", 0, bottomBar.getTop());
            // Neither the alpha animators nor the sets get a duration, so the hide fade runs the
            // default 300 ms while the list slides in 200 ms.
            ObjectAnimator hideAlpha = ObjectAnimator.ofFloat(overlayLayout, "alpha", 1, 0);
            hideListY.setDuration(200);
            hideAnimator = new AnimatorSet();
            hideAnimator.addListener(new HideAnimatorListener(this));
            hideAnimator.setInterpolator(new AccelerateInterpolator());
            hideAnimator.play(hideListY).with(hideAlpha);

            ObjectAnimator showListY = ObjectAnimator.ofFloat(folderList, "translationY", bottomBar.getTop(), 0);
            ObjectAnimator showAlpha = ObjectAnimator.ofFloat(overlayLayout, "alpha", 0, 1);
            showListY.setDuration(300);
            showAnimator = new AnimatorSet();
            showAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            showAnimator.play(showListY).with(showAlpha);
        }
        AnimatorSet animatorSet = show ? showAnimator : hideAnimator;
        if (show) {
            // Only showing changes visibility here, so the overlay is visible when its fade-in
            // starts. Hiding leaves visibility as it is.
            overlayLayout.setVisibility(View.VISIBLE);
        }
        animatorSet.start();
        if (getFirstSpan() > getSecondSpan()) {
            secondSpan = 2;
            firstSpan = 2;
        }
    }

    public final void hideCounter() {
        countText.setText(getString(R.string.selected_counter, SelectedPhotos.count(), maxSelect));
        // No pivot is given, so the shrink runs toward the top-left corner of each view. One
        // animation object serves both views.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0);
        scaleAnimation.setDuration(200);
        countText.startAnimation(scaleAnimation);
        hintText.startAnimation(scaleAnimation);
        countText.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);
        setSecondSpan(4);
    }

    public void setSecondSpan(int i) {
        secondSpan = i;
    }

    public void setFirstSpan(int i) {
        firstSpan = i;
    }

    public static void launch(Activity context, int startType) {
        Intent intent = new Intent(context, KobPhotosActivity.class);
        intent.putExtra("startType", startType);
        // The caller receives request code 10, and for type 2 the result intent holds the chosen
        // path.
        context.startActivityForResult(intent, 10);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture is handled. photoFile is the file created before the camera
        // launched.
        if (resultCode == RESULT_OK && requestCode == 2) {
            // Registers the capture with the media store, and ScanCompletedListener gets the
            // callback.
            scanFile(this, photoFile.getAbsolutePath());
            photoGrid.scrollToPosition(0);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads only width, height and mime type, without loading pixels. If decoding fails,
            // outWidth and outHeight are -1.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(photoFile.getAbsolutePath(), options);
            // read the duration of the captured file, 0 if it has none
            long duration;
            MediaMetadataRetriever retriever = null;
            try {
                retriever = new MediaMetadataRetriever();
                retriever.setDataSource(photoFile.getAbsolutePath());
                // For a still image the duration key has no value, so parseLong(null) throws
                // NumberFormatException and the catch sets 0.
                duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } catch (Exception e) {
                duration = 0L;
            } finally {
                if (retriever != null) {
                    try {
                        // release is declared to throw IOException. The exception is ignored
                        // because the duration is already known.
                        retriever.release();
                    } catch (IOException ignored) {
                    }
                }
            }
            // lastModified is in milliseconds, and integer division gives seconds, so 5,250 ms
            // becomes 5.
            Photo photo = new Photo(photoFile.getName(), photoFile.getAbsolutePath(), photoFile.lastModified() / 1000, options.outWidth, options.outHeight, photoFile.length(), duration, options.outMimeType);
            // Single-choice types replace any earlier selection, so the capture becomes the only
            // one. Type 0 appends it.
            if (startType == 1 || startType == 2) {
                SelectedPhotos.photos.clear();
            }
            SelectedPhotos.photos.add(photo);
        }
    }

    /**
     * Static wrappers act on the activity passed in. toggleOverlay(true) shows the folder list and
     * false hides it.
     */
    public static void toggleOverlay(KobPhotosActivity activity, boolean isOverlay) {
        activity.animateOverlay(isOverlay);
    }

    public static void resetCounter(KobPhotosActivity activity) {
        activity.hideCounter();
    }

    public static PickAdapter getPickAdapter(KobPhotosActivity activity) {
        return activity.pickAdapter;
    }

    /**
     * Re-reads the count from SelectedPhotos. The scale-in from 0 plays only when the counter was
     * GONE, for example after hideCounter, so later updates only change the text.
     */
    public static void refreshCounter(KobPhotosActivity activity) {
        int count = SelectedPhotos.count();
        activity.countText.setText(activity.getString(R.string.selected_counter, count, activity.maxSelect));
        if (activity.countText.getVisibility() == View.GONE) {
            activity.countText.setVisibility(View.VISIBLE);
            ScaleAnimation animation = new ScaleAnimation(0, 1, 0, 1);
            animation.setDuration(200);
            activity.countText.startAnimation(animation);
        }
        activity.setFirstSpan(2);
    }

    public static KirPressedTextView getActionButton(KobPhotosActivity activity) {
        return activity.actionButton;
    }

    public static PhotoAdapter getPhotoAdapter(KobPhotosActivity activity) {
        return activity.photoAdapter;
    }

    public static MediaScanner getMediaScanner(KobPhotosActivity activity) {
        return activity.mediaScanner;
    }

    public static RelativeLayout getOverlayLayout(KobPhotosActivity activity) {
        return activity.overlayLayout;
    }

    public static MediaScanner.ScanCallback getLoadCallback(KobPhotosActivity activity) {
        return activity.loadCallback;
    }

    @Override
    public void onClick(View view) {
        // Only the confirm case can set this to false, which keeps the picker open.
        boolean close = true;
        switch (view.getId()) {
            // take a photo
            case R.id.iv_camera:
                if (getFirstSpan() > getSecondSpan()) {
                    secondSpan = 2;
                    firstSpan = 2;
                }
                // Without camera permission, the grant handler calls createPhotoFile once the
                // grant arrives, using the same request code 1 as storage.
                if (PermissionUtils.hasPermissions(this, cameraPermissions)) {
                    createPhotoFile();
                } else {
                    PermissionUtils.requestPermissions(this, getString(R.string.permission_camera_rationale), 1, cameraPermissions);
                }
                break;
            // close
            case R.id.iv_close:
                finish();
                setSecondLimit(5);
                break;
            case R.id.iv_toolbar_toggle:
                // Each tap flips the toolbar between VISIBLE and GONE.
                toolbar.setVisibility(toolbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.iv_folder_arrow:
            case R.id.tv_folder:
                // A hidden overlay is shown, a visible one is hidden.
                animateOverlay(View.GONE == overlayLayout.getVisibility());
                break;
            case R.id.folder_overlay:
                // Tapping the overlay always hides it.
                animateOverlay(false);
                break;
            // clear the selection
            case R.id.tv_clear:
                // Clearing the list first makes the counter text that hideCounter sets show a
                // count of 0.
                SelectedPhotos.photos.clear();
                hideCounter();
                photoAdapter.notifyDataSetChanged();
                break;
            // confirm the selection
            case R.id.tv_confirm:
                if (getFirstSpan() > getSecondSpan()) {
                    secondSpan = 2;
                    firstSpan = 2;
                }
                // Type 0 needs at least minSelect (2) photos; with fewer, a toast is shown and
                // close stays false, so the picker stays open. Types 1 and 2 read the first
                // selection, and get(0) throws on an empty list.
                if (startType == 0) {
                    if (SelectedPhotos.count() < minSelect) {
                        ToastUtils.show(getString(R.string.tip_min_photos));
                        close = false;
                    } else {
                        RooPuzzleActivity.launch(this, SelectedPhotos.photos);
                    }
                } else if (startType == 1) {
                    PicEditActivity.start(this, SelectedPhotos.photos.get(0).path);
                } else if (startType == 2) {
                    Intent intent = new Intent();
                    intent.putExtra(getString(R.string.string_sk), SelectedPhotos.photos.get(0).path);
                    // The path is stored under the key taken from the string resource.
                    setResult(RESULT_OK, intent);
                    finish();
                }
                // Every branch except the type 0 shortage reaches finish here, including an
                // unknown startType that matches no branch.
                if (close) {
                    finish();
                    break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        // Only the first entry of each permission array is checked. A grant listing both runs
        // setupAdapters before createPhotoFile.
        if (list.contains(storagePermissions[0])) {
            setupAdapters();
        }
        if (list.contains(cameraPermissions[0])) {
            createPhotoFile();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        // Once any permission is permanently denied, a storage denial leaves the screen. The toast
        // shows the camera rationale if camera is in the list, otherwise the storage one.
        if (PermissionUtils.somePermissionPermanentlyDenied(this, list)) {
            int message = -13;
            if (list.contains(storagePermissions[0])) {
                message = R.string.permission_storage_rationale;
                onBackPressed();
            }
            ToastUtils.showResource(list.contains(cameraPermissions[0]) ? R.string.permission_camera_rationale : message);
            return;
        }
        // Otherwise the user can still be asked again: a storage denial leaves the screen, and a
        // camera denial keeps it open.
        if (list.contains(storagePermissions[0])) {
            onBackPressed();
        }
    }

    public void scanFile(Context context, String path) {
        try {
            // Any exception from starting the scan is printed and not rethrown, so the result
            // handling goes on.
            MediaScannerConnection.scanFile(context, new String[]{path}, null, new ScanCompletedListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // SelectedPhotos is static, so it is cleared here; without this, the next picker would
        // start with these selections.
        SelectedPhotos.photos.clear();
        if (mediaScanner != null) {
            // A scan thread that is still running is interrupted. It stops only if its code
            // responds to interruption.
            if (mediaScanner.thread.isAlive()) {
                mediaScanner.thread.interrupt();
            }
            mediaScanner.prefix = "--";
            mediaScanner.suffix = "==";
        }
        setFirstLimit(3);
    }

    public int getFirstSpan() {
        return firstSpan;
    }

    public int getSecondSpan() {
        return secondSpan;
    }

    public int getFirstLimit() {
        return firstLimit;
    }

    public int getSecondLimit() {
        return secondLimit;
    }

    public void setFirstLimit(int i) {
        firstLimit = i;
    }

    public void setSecondLimit(int i) {
        secondLimit = i;
    }
}
