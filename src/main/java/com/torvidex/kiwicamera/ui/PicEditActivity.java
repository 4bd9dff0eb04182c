/*
 * Edits one image whose path arrives in the "imagePath" extra. init decodes it, rotates it upright
 * from its EXIF tag and shows it in a zoomable view. Filters come from RotateAction and
 * applyFilter, which runs FilterTask on a copy of baseBitmap and shows the result as
 * currentBitmap. Stickers come from StickerAction into the sticker view. Save and share both run
 * ExportTask, which draws the stickers onto a copy of currentBitmap in image coordinates.
 * requestSave then either saves at once or asks for storage permission, and onPermissionsGranted
 * saves pendingBitmap once permission is given. saveImage writes a JPEG, makes it the new
 * baseBitmap, then shares it or posts SaveRunnable.
 */
package com.torvidex.kiwicamera.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.imgedit.lib.pfcview.image.PrgStickerView;
import com.xinlan.imageeditlibrary.editimage.fliter.PhotoProcessing;
import com.torvidex.kiwicamera.R;
import com.torvidex.kiwicamera.ui.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import unnamed.ActivityAsyncTask;
import unnamed.ActivityCallbacks;
import unnamed.AppUtils;
import unnamed.BaseEditTask;
import unnamed.LoadingDialog;
import unnamed.MatrixHelper;
import unnamed.MediaScanListener;
import unnamed.PermissionUtils;
import unnamed.RotateAction;
import unnamed.SaveRunnable;
import unnamed.StickerAction;
import unnamed.StickerItem;
import unnamed.ToastUtils;

public class PicEditActivity extends BaseActivity implements View.OnClickListener , ActivityCallbacks {
    /**
     * The unfiltered source every filter starts from; after a save it becomes the exported image.
     */
    public Bitmap baseBitmap;
    public LoadingDialog loadingDialog;
    public String imagePath;
    public int mode;
    public int step;
    public int level;
    public int limit;
    public boolean share;  // true 表示保存后分享
    public Bitmap pendingBitmap;  // 等待权限授予后保存的图片
    /**
     * The bitmap on screen and the one that save and share export.
     */
    public Bitmap currentBitmap;
    /**
     * 0 means no filter.
     */
    public int filterIndex;
    public Future future;
    public ImageViewTouch imageView;
    public PrgStickerView stickerView;

    @Override public int getLayoutId() {
        return R.layout.activity_pic_edit;
    }

    @Override public void init(@Nullable Bundle savedInstanceState) {
        this.stickerView = findViewById(R.id.pstickerView);
        this.imageView = findViewById(R.id.imageview);
        findViewById(R.id.edit_filter).setOnClickListener(this);
        findViewById(R.id.edit_sticker).setOnClickListener(this);
        findViewById(R.id.edit_save).setOnClickListener(this);
        findViewById(R.id.edit_share).setOnClickListener(this);
        this.titleBar.setTitle(getResources().getString(R.string.info_edit));
        Bitmap decoded = BitmapFactory.decodeFile(this.imagePath);
        int degrees = 0;
        try {
            // The EXIF rotations map to 180, 90 and 270 degrees. Any other orientation, a missing
            // tag (read as normal) or an IOException leaves 0.
            int orientation = new ExifInterface(this.imagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Worked example: ORIENTATION_ROTATE_90 gives degrees 90, so a 4000x3000 decode becomes a
        // 3000x4000 bitmap; degrees 0 keeps the size.
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        this.baseBitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
        // Both fields hold the same bitmap at first, so filter 0 shows the upright image
        // unchanged.
        this.currentBitmap = this.baseBitmap;
        this.imageView.setImageBitmap(this.currentBitmap);
        this.imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        setMode(1);
        // step is still 0 here, so mode 1 exceeds it and the pair becomes mode 3, step 2.
        if (getMode() > getStep()) {
            this.mode = 3;
            this.step = 2;
        }
    }

    /**
     * The toast shows when some permission is permanently denied or when write storage was denied.
     * If write storage is not in the list, message stays -1 and -1 is what gets passed.
     */
    @Override public void onPermissionsDenied(int requestCode, @NonNull List<String> listPermissions) {
        int message;
        if (listPermissions.contains(PERMISSION_WRITE_STORAGE[0])) {
            message = R.string.tip_permissions_write;
        } else {
            message = -1;
        }
        if (PermissionUtils.somePermissionPermanentlyDenied(this, listPermissions)) {
            ToastUtils.show(message);
        } else if (listPermissions.contains(PERMISSION_WRITE_STORAGE[0])) {
            ToastUtils.show(message);
        }
    }

    /**
     * Saves the bitmap stored by requestSave, with the share flag stored by the ExportTask
     * constructor.
     */
    @Override public void onPermissionsGranted(int requestCode, @NonNull List<String> listPermissions) {
        if (listPermissions.contains(PERMISSION_WRITE_STORAGE[0])) {
            saveImage(this.pendingBitmap, this.share);
        }
    }

    public PicEditActivity() {
        Executors.newFixedThreadPool(5);
    }

    public static PrgStickerView getStickerView(PicEditActivity picEditActivity) {
        return picEditActivity.stickerView;
    }

    public static boolean setShare(PicEditActivity picEditActivity, boolean share) {
        picEditActivity.share = share;
        return share;
    }

    public static boolean isShare(PicEditActivity picEditActivity) {
        return picEditActivity.share;
    }

    public static LoadingDialog getLoadingDialog(PicEditActivity picEditActivity) {
        return picEditActivity.loadingDialog;
    }

    /**
     * Adds the bitmap as a new sticker and raises limit to 4, which stops the level reset in
     * onClick, since 3 > 4 is false.
     */
    public void showBitmap(Bitmap bitmap) {
        this.stickerView.addBitImage(bitmap);
        setLimit(4);
    }


    @Override public void handleIntent(Intent intent) {
        this.imagePath = intent.getStringExtra("imagePath");
    }

    /**
     * The bitmap is stored before the permission check so the grant callback can save it later.
     * Without permission, the progress that ExportTask showed is hidden first, then a request with
     * code 1 is made.
     */
    public static void requestSave(PicEditActivity activity, Bitmap bitmap, boolean share) {
        activity.pendingBitmap = bitmap;
        if (PermissionUtils.hasPermissions(activity, activity.PERMISSION_WRITE_STORAGE)) {
            activity.saveImage(bitmap, share);
            return;
        }
        activity.hideProgress();
        PermissionUtils.requestPermissions(activity, activity.getString(R.string.tip_permissions_write), 1, activity.PERMISSION_WRITE_STORAGE);
    }

    /**
     * Each click sets level to 3. Save and share return early because they run an export task
     * instead of showing an edit task. Filter passes the current filterIndex to RotateAction.
     * Sticker makes the sticker view visible before StickerAction shows.
     */
    @Override public void onClick(View v) {
        BaseEditTask baseEditTask;
        setLevel(3);
        switch (v.getId()) {
            case R.id.edit_filter:
                baseEditTask = new RotateAction(this, this.filterIndex);
                break;
            case R.id.edit_share:
                new ExportTask(this, true).execute(new Bitmap[]{this.currentBitmap});
                // With limit still 0 (no sticker added), 3 > 0 resets level to 1 and limit to 3.
                if (getLevel() > getLimit()) {
                    this.level = 1;
                    this.limit = 3;
                }
                return;
            case R.id.edit_save:
                new ExportTask(this, false).execute(new Bitmap[]{this.currentBitmap});
                return;
            case R.id.edit_sticker:
                this.stickerView.setVisibility(View.VISIBLE);
                baseEditTask = new StickerAction(this);
                break;
            default:
                return;
        }
        baseEditTask.show();
    }

    /**
     * Dialog failures are swallowed so the future is still cancelled.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        try {
            if (this.loadingDialog != null) {
                this.loadingDialog.dismiss();
                this.loadingDialog = null;
            }
        } catch (Exception e) {
        }
        if (this.future != null) {
            this.future.cancel(true);
        }
    }

    /**
     * The constructor stores the share flag on the outer activity, because onPostExecute and
     * onPermissionsGranted both read it back from there.
     */
    public final class ExportTask extends ActivityAsyncTask {
        public ExportTask(PicEditActivity editActivity, boolean share) {
            super(editActivity);
            PicEditActivity.setShare(PicEditActivity.this, share);
        }

        public void onPreExecute() {
            super.onPreExecute();
            PicEditActivity.this.showProgress();
        }

        public Object doInBackground(Object[] params) {
            this.stage = 4;
            Matrix imageViewMatrix = activity.imageView.getImageViewMatrix();
            // A mutable ARGB_8888 copy is needed for a Canvas to draw on; currentBitmap itself is
            // left as it is.
            Bitmap copy = Bitmap.createBitmap(((Bitmap[]) params)[0]).copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(copy);
            float[] values = new float[9];
            imageViewMatrix.getValues(values);
            MatrixHelper matrixHelper = new MatrixHelper(values);
            matrixHelper.apply(matrixHelper.transform);
            // 由视图矩阵换算出从视图坐标到原图坐标的缩放与平移
            float[] scaled = new MatrixHelper(matrixHelper.getValues()).getValues();
            float scaleX = scaled[0];
            float scaleY = scaled[4];
            scaled[0] = 1.0f / scaleX;
            scaled[1] = 0.0f;
            float[] source = matrixHelper.values;
            scaled[2] = source[2] / scaleX * -1.0f;
            scaled[3] = 0.0f;
            scaled[4] = 1.0f / scaleY;
            scaled[5] = source[5] / scaleY * -1.0f;
            scaled[6] = 0.0f;
            scaled[7] = 0.0f;
            scaled[8] = 1.0f;
            MatrixHelper inverseHelper = new MatrixHelper(scaled);
            Matrix matrix = new Matrix();
            matrix.setValues(inverseHelper.getValues());
            // LinkedHashMap keeps insertion order, so stickers are drawn in the order they were
            // added, each later one on top.
            LinkedHashMap<Integer, StickerItem> bank = PicEditActivity.getStickerView(PicEditActivity.this).getBank();
            Iterator<Integer> it = bank.keySet().iterator();
            while (it.hasNext()) {
                StickerItem stickerItem = bank.get(it.next());
                // A copy is mapped, so each sticker's stored matrix stays in view coordinates.
                Matrix stickerMatrix = new Matrix(stickerItem.matrix);
                // postConcat runs the view-to-image mapping after the sticker's own placement.
                stickerMatrix.postConcat(matrix);
                canvas.drawBitmap(stickerItem.bitmap, stickerMatrix, null);
            }
            if (this.stage == expectedStage) {
                this.expectedStage = 0;
                this.stage = 1;
            }
            return copy;
        }

        /** The save starts here, on the main thread, using the share flag set by the constructor. */
        public void onPostExecute(Object copy) {
            super.onPostExecute(copy);
            PicEditActivity.requestSave(PicEditActivity.this, (Bitmap) copy, PicEditActivity.isShare(PicEditActivity.this));
        }
    }

    /**
     * Each run filters a fresh mutable copy of baseBitmap, so switching filters never stacks one
     * on another.
     */
    private final class FilterTask extends AsyncTask<Integer, Void, Bitmap> {
        public Bitmap workBitmap;

        private FilterTask() {
        }

        public void onPreExecute() {
            super.onPreExecute();
            PicEditActivity.this.showProgress();
        }

        public Bitmap doInBackground(Integer... numbers) {
            if (!(this.workBitmap == null || this.workBitmap.isRecycled())) {
                this.workBitmap.recycle();
            }
            this.workBitmap = Bitmap.createBitmap(PicEditActivity.this.baseBitmap.copy(Bitmap.Config.ARGB_8888, true));
            return PhotoProcessing.filterPhoto(this.workBitmap, numbers[0]);
        }

        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            PicEditActivity.this.hideProgress();
            // A null result leaves the current image on screen and currentBitmap unchanged.
            if (bitmap != null) {
                PicEditActivity.this.currentBitmap = bitmap;
                PicEditActivity.this.imageView.setImageBitmap(bitmap);
            }
        }

        /**
         * Both cancel callbacks hide the progress; the Bitmap variant is the API 11 form.
         */
        public void onCancelled() {
            super.onCancelled();
            PicEditActivity.this.hideProgress();
        }

        @TargetApi(11) public void onCancelled(Bitmap bitmap) {
            super.onCancelled(bitmap);
            PicEditActivity.this.hideProgress();
        }
    }

    public static void start(Context context, String imagePath) {
        Intent intent = new Intent(context, PicEditActivity.class);
        intent.putExtra("imagePath", imagePath);
        context.startActivity(intent);
    }

    public int getMode() {
        return this.mode;
    }

    public void setMode(int i) {
        this.mode = i;
    }

    public int getStep() {
        return this.step;
    }

    public void setStep(int i) {
        this.step = i;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int i) {
        this.level = i;
    }

    public int getLimit() {
        return this.limit;
    }

    public void setLimit(int i) {
        this.limit = i;
    }

    public static Bitmap getBaseBitmap(PicEditActivity picEditActivity) {
        return picEditActivity.baseBitmap;
    }

    /**
     * Index 0 restores baseBitmap at once without a task. Any other index runs FilterTask, and
     * currentBitmap changes only when the task finishes, so an export started before then uses the
     * previous image.
     */
    public void applyFilter(int i) {
        this.filterIndex = i;
        if (this.filterIndex == 0) {
            this.currentBitmap = this.baseBitmap;
            this.imageView.setImageBitmap(this.currentBitmap);
            return;
        }
        new FilterTask().execute(this.filterIndex);
        setStep(2);
        if (getLevel() > getLimit()) {
            this.level = 1;
            this.limit = 3;
        }
    }

    public final void releaseLoadingDialog() {
        try {
            if (this.loadingDialog != null) {
                this.loadingDialog.dismiss();
                this.loadingDialog = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * The loading dialog is shown only for plain saves. The share path has no timestamp, so each
     * share reuses one file name. A save appends currentTimeMillis, for example root +
     * save_picture_path + app_name + info_save + 12345 + "_IMG.jpg".
     */
    public final void saveImage(Bitmap bitmap, boolean share) {
        StringBuilder stringBuilder;
        if (!share) {
            try {
                releaseLoadingDialog();
                this.loadingDialog = new LoadingDialog(this, false, false);
                this.loadingDialog.show();
            } catch (Exception e) {
            }
        }
        if (share) {
            stringBuilder = new StringBuilder();
            stringBuilder.append(Environment.getExternalStorageDirectory().getAbsolutePath());
            stringBuilder.append(getResources().getString(R.string.save_picture_path));
            stringBuilder.append(getString(R.string.app_name));
            stringBuilder.append(getResources().getString(R.string.yao));
        } else {
            stringBuilder = new StringBuilder();
            stringBuilder.append(Environment.getExternalStorageDirectory().getAbsolutePath());
            stringBuilder.append(getResources().getString(R.string.save_picture_path));
            stringBuilder.append(getString(R.string.app_name));
            stringBuilder.append(getResources().getString(R.string.info_save));
            stringBuilder.append(System.currentTimeMillis());
        }
        stringBuilder.append("_IMG.jpg");
        String path = stringBuilder.toString();
        try {
            File file = new File(path);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            // The stream is closed by try-with-resources; JPEG quality 100 is the highest setting.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
            }
            // The exported image, with stickers baked in, becomes the new base and the filter
            // resets, so later filters start from the saved result.
            this.filterIndex = 0;
            this.baseBitmap = bitmap;
            try {
                MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, new MediaScanListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (getLevel() > getLimit()) {
                this.level = 1;
                this.limit = 3;
            }
            // The branch reads the field, not the parameter; on both shown call paths the
            // parameter came from this field.
            if (this.share) {
                hideProgress();
                AppUtils.shareFile(this, file);
            } else {
                // nextInt(1200) yields 0 to 1199, so SaveRunnable runs 1500 to 2699 ms later.
                getHandler().postDelayed(new SaveRunnable(this), new Random().nextInt(1200) + 1500);
            }
        } catch (Exception e) {
            e.printStackTrace();
            releaseLoadingDialog();
            hideProgress();
            ToastUtils.show(R.string.save_failed);
        }
    }
}
