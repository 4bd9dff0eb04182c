/*
 * Hosts the photo-collage editor: it takes a list of photos from an intent, uses at most nine of
 * them, decodes them on a worker thread and shows them in a PuzzleView under a chosen layout.
 * initData wires every view and fills the TemplateAdapter with the layouts that fit the photo
 * count. Picking one in onLayoutSelected rebuilds the PuzzleView and resets the per-piece
 * rotations. The degree seek bar is shared by three tools, and operationMode records which one it
 * currently drives. Sharing draws the sticker container into a bitmap, crops the puzzle area and
 * hands it to a background save task.
 */
package com.torvidex.kiwicamera.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dravorio.library.DegreeSeekBar;
import com.dravorio.library.PuzzleView;
import com.torvidex.kiwicamera.R;
import com.torvidex.kiwicamera.photos.model.Photo;
import com.torvidex.kiwicamera.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnimationTask;
import unnamed.ColorCompat;
import unnamed.DegreeScrollListener;
import unnamed.EightPieceTemplate;
import unnamed.FadeInAnimation;
import unnamed.FivePieceTemplate;
import unnamed.FourPieceTemplate;
import unnamed.ImageLoader;
import unnamed.ImageSticker;
import unnamed.LoadPhotoResultTask;
import unnamed.LoadPhotosTask;
import unnamed.NinePieceTemplate;
import unnamed.OnePieceLayout;
import unnamed.OnePieceTemplate;
import unnamed.PermissionUtils;
import unnamed.PieceSelectedListener;
import unnamed.PuzzleLayout;
import unnamed.SaveCallback;
import unnamed.SavePuzzleTask;
import unnamed.ScaleOutAnimation;
import unnamed.SevenPieceTemplate;
import unnamed.SixPieceTemplate;
import unnamed.Sticker;
import unnamed.StickerAddedCallback;
import unnamed.StickerClickListener;
import unnamed.StickerListenerHolder;
import unnamed.StickerManager;
import unnamed.StickerRemovedCallback;
import unnamed.TemplateAdapter;
import unnamed.ThreePieceLayout;
import unnamed.ThreePieceTemplate;
import unnamed.TwoPieceLayout;
import unnamed.TwoPieceTemplate;

public class RooPuzzleActivity extends BaseActivity implements View.OnClickListener, TemplateAdapter.OnLayoutSelectedListener{

    /**
     * Which tool the degree seek bar drives: 0 for piece padding (action_edge), 1 for corner
     * radian (action_belt), 2 for rotation, and -1 after a non-degree tool such as filter or flip
     * was chosen.
     */
    public int operationMode;

    /**
     * Display size in pixels, filled in initData; loadBitmap targets half of each, so a 1080x1920
     * screen gives 540x960 bitmaps.
     */
    public int screenWidth = 0;
    public int screenHeight = 0;

    /**
     * These counters are changed by getLayoutId, initData and the setters below; in this class
     * they feed only comparisons and never a view setting.
     */
    public int minDegree, maxDegree;
    public int columnCount, rowCount;
    public PuzzleView puzzleView;
    public DegreeSeekBar degreeSeekBar;
    public FloatingActionButton toggleButton;
    public StickerManager stickerManager;
    public RecyclerView templateList;
    public TemplateAdapter templateAdapter;
    public TextView layoutTab, stickerTab;
    public RelativeLayout stickerContainer;
    public RelativeLayout bottomPanel;
    public LinearLayout controlBar;
    /**
     * Photos passed in under the "keyOfPuzzleFiles" extra; photoCount caps how many of them the
     * layouts cover.
     */
    public ArrayList<Photo> photos = null;
    /**
     * Decoded pieces that onLayoutSelected hands to puzzleView.addPieces each time a layout is
     * picked.
     */
    public ArrayList<Bitmap> bitmaps = new ArrayList<>();
    public int photoCount = 0;
    public ArrayList<ImageView> toolIcons = new ArrayList<>();
    /**
     * Stored rotation angle per piece, indexed by selectedIndex; entries are replaced with
     * remove-then-add at the same index, so the list keeps its size.
     */
    public ArrayList<Integer> rotations = new ArrayList<>();
    /**
     * Index of the selected piece, or -1 when none; onLayoutSelected resets it to -1.
     */
    public int selectedIndex = -1;
    public String outputFileName, cacheDir;

    /**
     * Tries ImageLoader at half the screen size first. If that returns null or throws, it decodes
     * the whole file with BitmapFactory and scales it to exactly half width by half height, which
     * does not keep the image's aspect ratio.
     */
    public final Bitmap loadBitmap(String filePath){
        Bitmap bitmap;
        try{
            bitmap = ImageLoader.getInstance().load(this, filePath, screenWidth / 2, screenHeight / 2);
            if(null == bitmap){
                bitmap = BitmapFactory.decodeFile(filePath);
                bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth / 2, screenHeight / 2, true);
            }
        }
        catch (Exception e){
            bitmap = BitmapFactory.decodeFile(filePath);
            bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth / 2, screenHeight / 2, true);
        }
        return bitmap;
    }

    /**
     * Starts the editor with the given photos; the extra key must match the one initData reads.
     */
    public static void launch(Activity activity, ArrayList<Photo> photos){
        Intent intent = new Intent(activity, RooPuzzleActivity.class);
        intent.putParcelableArrayListExtra("keyOfPuzzleFiles", photos);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // The flag is added to the window attributes and setAttributes applies it, so the screen
        // shows fullscreen.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);

        setMinDegree(1);

        return R.layout.activity_puzzle;
    }

    /**
     * Reads the screen size and photo list, starts decoding, binds views and click handlers, sets
     * the first layout and fills the layout picker.
     */
    @Override
    public void initData(@Nullable Bundle state) {

        stickerManager = new StickerManager();
        stickerManager.stickerListener = new StickerListenerHolder(this);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        Intent intent = getIntent();
        // The shared collage is written as puzzle.png in the external cache directory.
        cacheDir = getExternalCacheDir().getAbsolutePath();
        outputFileName = "puzzle.png";

        photos = intent.getParcelableArrayListExtra("keyOfPuzzleFiles");
        // More than nine photos are cut to nine, the largest count the templates below cover.
        photoCount = photos.size() > 9 ? 9 : photos.size();

        // Decoding runs on its own thread, so the layouts below are built before those bitmaps
        // exist.
        new Thread(new LoadPhotosTask(this)).start();

        setRowCount(4);

        toggleButton = findViewById(R.id.toggle_panel);
        stickerTab = findViewById(R.id.action_image);
        layoutTab = findViewById(R.id.action_sticker);
        stickerContainer = findViewById(R.id.sticker_container);
        bottomPanel = findViewById(R.id.bottom_panel);
        controlBar = findViewById(R.id.control_bar);
        ImageView rotateIcon = findViewById(R.id.action_rotate);
        ImageView beltIcon = findViewById(R.id.action_belt);
        ImageView edgeIcon = findViewById(R.id.action_edge);
        // These four controls share onClick with the views in the array below.
        bindClickListeners(R.id.action_filter, R.id.action_flip_vertical, R.id.action_flip_horizontal, R.id.action_clear_sticker);

        View[] clickableViews = {rotateIcon, beltIcon, edgeIcon, toggleButton, layoutTab, stickerTab};
        for(View clickable : clickableViews){
            clickable.setOnClickListener(this);
        }

        // Icons highlighted by the degree tools
        toolIcons.add(rotateIcon);
        toolIcons.add(beltIcon);
        toolIcons.add(edgeIcon);

        // If getLayoutId has set minDegree to 1 while maxDegree is still 0, this lowers minDegree
        // to 0, and the subtraction below keeps it at 0.
        if(getMinDegree() > getMaxDegree()){
            minDegree = maxDegree;
        }

        degreeSeekBar = findViewById(R.id.degree_seek_bar);
        degreeSeekBar.setScrollingListener(new DegreeScrollListener(this));

        minDegree -= maxDegree;

        // With rowCount just set to 4 and columnCount still 0 on a fresh instance, this branch is
        // skipped.
        if(getColumnCount() > getRowCount()){
            columnCount = 3;
            rowCount = 2;
        }

        // More than three photos use layout type 1 and fewer use type 0, both at position 0; 5
        // photos give createLayout(1, 5, 0).
        int layoutType = photoCount > 3 ? 1 : 0;
        puzzleView = findViewById(R.id.puzzle_view);
        puzzleView.setPuzzleLayout(PermissionUtils.createLayout(layoutType, photoCount, 0));
        // action_edge and action_belt read these back as the seek bar's starting values.
        puzzleView.setPiecePadding(10.0F);
        puzzleView.setPieceRadian(20.0F);
        puzzleView.setOnPieceSelectedListener(new PieceSelectedListener(this));

        templateList = findViewById(R.id.template_list);
        templateAdapter = new TemplateAdapter();
        templateAdapter.onLayoutSelectedListener = this;
        templateList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        templateList.setAdapter(templateAdapter);

        // Layouts offered for the current photo count
        List<PuzzleLayout> layouts = new ArrayList<>();
        List<PuzzleLayout> extraLayouts = new ArrayList<>();
        // For one to three photos the plain layouts come first: 4, 2 or 6 of them.
        if(photoCount == 1){
            for(int index = 0; index < 4; index++){
                extraLayouts.add(new OnePieceLayout(index));
            }
        }
        else if(photoCount == 2){
            for(int index = 0; index < 2; index++){
                extraLayouts.add(new TwoPieceLayout(index));
            }
        }
        else if(photoCount == 3){
            for(int index = 0; index < 6; index++){
                extraLayouts.add(new ThreePieceLayout(index));
            }
        }
        layouts.addAll(extraLayouts);

        // Template counts for one to nine photos are 6, 6, 6, 8, 17, 12, 9, 11 and 8. With 3
        // photos the adapter ends up with 6 + 6 = 12 entries; with 0 photos both lists stay empty.
        List<PuzzleLayout> templates = new ArrayList<>();
        switch(photoCount){
            case 1:
                for(int index = 0; index < 6; index++){
                    templates.add(new OnePieceTemplate(index));
                }
                break;
            case 2:
                for(int index = 0; index < 6; index++){
                    templates.add(new TwoPieceTemplate(index));
                }
                break;
            case 3:
                for(int index = 0; index < 6; index++){
                    templates.add(new ThreePieceTemplate(index));
                }
                break;
            case 4:
                for(int index = 0; index < 8; index++){
                    templates.add(new FourPieceTemplate(index));
                }
                break;
            case 5:
                for(int index = 0; index < 17; index++){
                    templates.add(new FivePieceTemplate(index));
                }
                break;
            case 6:
                for(int index = 0; index < 12; index++){
                    templates.add(new SixPieceTemplate(index));
                }
                break;
            case 7:
                for(int index = 0; index < 9; index++){
                    templates.add(new SevenPieceTemplate(index));
                }
                break;
            case 8:
                for(int index = 0; index < 11; index++){
                    templates.add(new EightPieceTemplate(index));
                }
                break;
            case 9:
                for(int index = 0; index < 8; index++){
                    templates.add(new NinePieceTemplate(index));
                }
                break;
            default:
                break;
        }
        layouts.addAll(templates);

        templateAdapter.layouts = layouts;
        // The list is assigned straight to the adapter field, so the adapter has to be told to
        // redraw.
        templateAdapter.notifyDataSetChanged();

        if(getColumnCount() > getRowCount()){
            columnCount = 3;
            rowCount = 2;
        }

        bindClickListeners(R.id.action_done, R.id.btn_share);

        // On exit columnCount is 3 and maxDegree is 2.
        setColumnCount(3);
        setMaxDegree(2);
    }

    public int getMinDegree(){ return this.minDegree; }

    public int getMaxDegree(){
        return this.maxDegree;
    }

    public int getColumnCount(){
        return this.columnCount;
    }

    public int getRowCount(){
        return this.rowCount;
    }

    public void setMinDegree(int degree){
        this.minDegree = degree;
    }

    public void setMaxDegree(int degree){
        this.maxDegree = degree;
    }

    public void setColumnCount(int colCount){
        this.columnCount = colCount;
    }

    public void setRowCount(int rowCount){
        this.rowCount = rowCount;
    }

    /**
     * Swaps the panel between visible and gone and changes the toggle icon to match: ic_up while
     * the panel shows, ic_down while it is hidden.
     */
    public final void toggleBottomPanel(){
        if(bottomPanel.getVisibility() == View.VISIBLE){
            bottomPanel.setVisibility(View.GONE);
            toggleButton.setImageResource(R.drawable.ic_down);
        }
        else{
            bottomPanel.setVisibility(View.VISIBLE);
            toggleButton.setImageResource(R.drawable.ic_up);
        }
    }

    /**
     * Records mode in operationMode, sets the range and moves the thumb to the current value cast
     * to int, so a radian of 20.5 shows as 20.
     */
    public final void showDegreeSeekBar(int mode, int minDegree, int maxDegree, float currentDegree){
        operationMode = mode;
        degreeSeekBar.setVisibility(View.VISIBLE);
        degreeSeekBar.setDegreeRange(minDegree, maxDegree);
        degreeSeekBar.setCurrentDegrees((int)currentDegree);
    }

    /**
     * Every id must exist in the inflated layout, because findViewById returns null for a missing
     * one.
     */
    public final void bindClickListeners(@IdRes int... ids){
        for(@IdRes int id : ids){
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Tints the matching icon with colorPrimary and clears the tint on the others. Only the
     * rotate, belt and edge icons are in toolIcons, so a filter or flip id clears all three.
     */
    public final void highlightIcon(@IdRes int id){
        for(ImageView icon : toolIcons){
            if(icon.getId() == id){
                icon.setColorFilter(ColorCompat.getColor(RooPuzzleActivity.this, R.color.colorPrimary));
            }
            else{
                icon.clearColorFilter();
            }
        }
    }

    /**
     * Makes the new sticker current: it finishes the last image sticker if unfinished, marks the
     * current plain sticker as not in use, adds the new view to the container and appends it to
     * imageStickers.
     */
    public void addSticker(ImageSticker sticker){

        StickerManager manager = this.stickerManager;
        ViewGroup parentView = this.stickerContainer;

        // Lock previous added image sticker
        if(manager.imageStickers.size() > 0){
            ImageSticker prevSticker = manager.imageStickers.get(manager.imageStickers.size() - 1);
            if(!prevSticker.finished){
                prevSticker.finish();
            }
        }
        if(manager.getStickerCount() > manager.getImageStickerCount()){
            manager.columns = 4;
            manager.rows = 4;
        }

        sticker.setOnStickerClickListener(new StickerClickListener(manager, sticker));
        // Lock previous added sticker
        if(manager.currentSticker != null){
            manager.currentSticker.setUsing(false);
        }

        parentView.addView(sticker);

        manager.currentImageSticker  = sticker;
        manager.imageStickers.add(sticker);
    }

    /**
     * The first back press closes an open bottom panel; back leaves the screen only once the panel
     * is hidden.
     */
    @Override
    public void onBackPressed() {
        if(bottomPanel.getVisibility() == View.VISIBLE){
            // Hide control bottom pane
            toggleBottomPanel();
        }
        else{
            // Go back
            super.onBackPressed();
        }
    }

    /**
     * Rebuilds the puzzle from the picked entry, passing columns in the slot where initData passes
     * its layout type, and adds the loaded bitmaps again. The selection, control bar and seek bar
     * are cleared.
     */
    @Override
    public void onLayoutSelected(int columns, int position) {
        puzzleView.setPuzzleLayout(PermissionUtils.createLayout(columns, photoCount, position));
        puzzleView.addPieces(bitmaps);
        selectedIndex = -1;
        controlBar.setVisibility(View.GONE);
        degreeSeekBar.setVisibility(View.GONE);
        // Each stored angle is reset to 0 in place, so old angles do not carry over to the new
        // pieces and the list size stays the same.
        for(int i = 0; i < rotations.size(); i++){
            rotations.remove(i);
            rotations.add(i, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setPuzzleBackground(int backgroundColor){
        puzzleView.setBackgroundColor(backgroundColor);
    }

    /**
     * Dispatches every bound control by its view id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch(id){
            // The first tap opens the seek bar in rotate mode, and later taps in that mode rotate
            // the selected piece, so a piece must be selected. An angle that is not a multiple of
            // 90 is undone (45 rotates by -45 and stores 0). Otherwise the piece turns 90 more and
            // a full turn wraps to 0 (270 becomes 360, stored as 0).
            case R.id.action_rotate:
                if(operationMode == 2){
                    if(rotations.get(selectedIndex) % 90 != 0){
                        puzzleView.rotate(-rotations.get(selectedIndex));
                        rotations.remove(selectedIndex);
                        rotations.add(selectedIndex, 0);
                        degreeSeekBar.setCurrentDegrees(0);
                    }
                    else{
                        puzzleView.rotate(90.0F);
                        int degree = rotations.get(selectedIndex) + 90;
                        if(degree == 360 || degree == -360){
                            degree = 0;
                        }
                        rotations.remove(selectedIndex);
                        rotations.add(selectedIndex, degree);
                        degreeSeekBar.setCurrentDegrees(rotations.get(selectedIndex));
                    }
                }
                else{
                    showDegreeSeekBar(2, -360, 360, rotations.get(selectedIndex));
                    highlightIcon(R.id.action_rotate);
                }
                break;

            case R.id.action_edge:
                // Padding uses the range 0 to 100; the belt case below sets the radian range to 0
                // to 1000.
                showDegreeSeekBar(0, 0, 100, puzzleView.getPiecePadding());
                highlightIcon(R.id.action_edge);
                break;

            case R.id.action_belt:
                showDegreeSeekBar(1, 0, 1000, puzzleView.getPieceRadian());
                highlightIcon(R.id.action_belt);
                break;

            case R.id.action_filter:
                // Leaving degree mode hides the seek bar and clears the three tool tints, as the
                // flip cases below also do.
                operationMode = -1;
                degreeSeekBar.setVisibility(View.GONE);
                highlightIcon(R.id.action_filter);
                // The picked result comes back in onActivityResult with request code 10.
                KobPhotosActivity.launch(this, 2);
                break;

            case R.id.action_flip_horizontal:
                operationMode = -1;
                degreeSeekBar.setVisibility(View.GONE);
                highlightIcon(R.id.action_flip_horizontal);
                puzzleView.flipHorizontally();
                break;

            case R.id.action_flip_vertical:
                degreeSeekBar.setVisibility(View.GONE);
                operationMode = -1;
                highlightIcon(R.id.action_flip_vertical);
                puzzleView.flipVertically();
                break;

            // Toggles the panel and starts a scale-out animation whose listener is set to
            // StickerRemovedCallback.
            case R.id.action_clear_sticker:
                toggleBottomPanel();
                AnimationTask animationTask = new ScaleOutAnimation(this);
                animationTask.start();
                animationTask.animatorConfig.listener = new StickerRemovedCallback(this);
                break;

            // Hides the editing controls and marks every sticker as not in use, so none is drawn
            // in its in-use state. It then renders the whole sticker container into an ARGB_8888
            // bitmap and crops the rectangle at puzzleView's left and top offsets with its size.
            case R.id.btn_share:
                showLoading();
                bottomPanel.setVisibility(View.GONE);
                toggleButton.setVisibility(View.GONE);
                findViewById(R.id.capture_arr).setVisibility(View.GONE);
                findViewById(R.id.recycler_view).setVisibility(View.VISIBLE);

                puzzleView.clearHandling();
                puzzleView.invalidate();

                StickerManager manager = this.stickerManager;
                ViewGroup parentView = this.stickerContainer;
                View targetView = puzzleView;
                String destDir = cacheDir;
                String destFileName = outputFileName;
                SaveCallback callback = new SaveCallback(this);

                int targetWidth = targetView.getWidth();
                int targetHeight = targetView.getHeight();

                Bitmap container, mask;
                if(manager.currentSticker != null && manager.currentSticker.isUsing()){
                    manager.currentSticker.setUsing(false);
                }

                if(manager.currentImageSticker != null && manager.currentImageSticker.isUsing()){
                    manager.currentImageSticker.setUsing(false);
                }

                for(Sticker sticker : manager.stickers){
                    if(sticker.isUsing()){
                        sticker.setUsing(false);
                    }
                }

                for(ImageSticker sticker : manager.imageStickers){
                    if(sticker.isUsing()){
                        sticker.setUsing(false);
                    }
                }

                if(manager.getStickerCount() > manager.getImageStickerCount()){
                    manager.columns = 4;
                    manager.rows = 4;
                }

                container = Bitmap.createBitmap(parentView.getWidth(), parentView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(container);
                parentView.draw(canvas);

                // Get piece
                mask = Bitmap.createBitmap(container, targetView.getLeft(), targetView.getTop(), targetView.getWidth(), targetView.getHeight());

                PermissionUtils.recycle(container);

                // Scale to original size
                if(targetWidth < targetView.getWidth() || targetHeight < targetView.getHeight()){
                    container = Bitmap.createScaledBitmap(mask, targetWidth, targetHeight, true);
                    PermissionUtils.recycle(mask);
                    mask = container;
                }
                // Saving runs on a worker thread with the cropped bitmap, the target directory,
                // the file name and a SaveCallback for this activity.
                Thread t = new Thread(new SavePuzzleTask(destDir, this, callback, destFileName, mask));
                t.start();
                break;

            case R.id.action_done:
                finish();
                break;

            case R.id.action_image:
                // Tints stickerTab primary and layoutTab accent, then sets the template adapter on
                // the list again.
                stickerTab.setTextColor(ColorCompat.getColor(RooPuzzleActivity.this, R.color.colorPrimary));
                layoutTab.setTextColor(ColorCompat.getColor(RooPuzzleActivity.this, R.color.colorAccent));
                templateList.setAdapter(templateAdapter);
                break;

            case R.id.action_sticker:
                // Toggles the panel, creates an image sticker with an empty path at the
                // container's centre and starts a fade-in with StickerAddedCallback as its
                // listener.
                toggleBottomPanel();
                ImageSticker sticker = new ImageSticker(this, "", stickerContainer.getWidth() / 2, stickerContainer.getHeight() / 2);
                AnimationTask fadeInTask = new FadeInAnimation(this, sticker, 255, 0);
                fadeInTask.start();
                fadeInTask.animatorConfig.listener = new StickerAddedCallback(this);

                break;

            case R.id.toggle_panel:
                toggleBottomPanel();
                break;
        }
    }

    /**
     * Any RESULT_OK result, whatever its request code, resets the selected piece's rotation to 0,
     * which needs a valid selectedIndex. When data is present, the file name under the string_sk
     * key is loaded on a worker thread.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            rotations.remove(selectedIndex);
            rotations.add(selectedIndex, 0);
            if(data != null){
                // Get result bitmap
                String fileName = data.getStringExtra(getString(R.string.string_sk));
                new Thread(new LoadPhotoResultTask(this, fileName)).start();
            }
        }
    }
}
