/*
 * Lays photos into the areas of a PuzzleLayout and lets the user select and reposition each one.
 * For each area, onDraw asks the layout for a path at the current size and padding. It fills that
 * path with a BitmapShader positioned by matrix() and outlines the selected area. Per-photo state
 * lives in Piece objects indexed like the layout's areas, and rotate, the flips and replace act on
 * the selected index. onTouchEvent turns a short tap into a selection through pieceAt, and turns a
 * drag into an offset change that matrix() clamps on the next draw.
 */
package com.dravorio.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.torvidex.kiwicamera.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ColorCompat;
import unnamed.PieceSelectedListener;
import unnamed.PuzzleLayout;

/**
 * Draws one photo in each area of a PuzzleLayout, cropped to fill it, the areas inset by the piece
 * padding and rounded by the piece radian. A tap selects a piece, a drag moves the selected photo.
 */
public class PuzzleView extends View {
    /** A photo in its area: rotation in degrees, mirror factors and offset along the photo's own axes. */
    private static class Piece {
        final Bitmap bitmap;
        /**
         * flipX and flipY stay 1 or -1 and multiply the final scale. The offsets are clamped in
         * place by matrix() on every draw.
         */
        float rotation, offsetX, offsetY, flipX = 1, flipY = 1;

        Piece(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    /**
     * Index i holds the photo for layout area i. Pieces beyond the area count are never drawn, and
     * areas without a piece stay empty.
     */
    private final List<Piece> pieces = new ArrayList<>();
    /**
     * This single paint is reused for every area, with its shader swapped each time; bitmap
     * filtering smooths the scaled photos.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint highlight = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Distance in pixels within which a down/up pair counts as a tap.
     */
    private final float touchSlop;
    private PuzzleLayout layout;
    private float padding, radian, downX, downY, lastX, lastY;
    /**
     * -1 means nothing is selected; every use checks the index against pieces.size() first.
     */
    private int selected = -1;
    private PieceSelectedListener listener;

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        highlight.setStyle(Paint.Style.STROKE);
        highlight.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        highlight.setColor(ColorCompat.getColor(context, R.color.colorAccent));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPuzzleLayout(PuzzleLayout layout) {
        this.layout = layout;
        // A new layout may have fewer areas, so the old selection index is dropped.
        selected = -1;
        invalidate();
    }

    public void setPiecePadding(float padding) {
        this.padding = padding;
        invalidate();
    }

    public void setPieceRadian(float radian) {
        this.radian = radian;
        // One corner effect rounds both the fill and the highlight outline so their edges line up.
        CornerPathEffect corners = new CornerPathEffect(radian);
        paint.setPathEffect(corners);
        highlight.setPathEffect(corners);
        invalidate();
    }

    public float getPiecePadding() {
        return padding;
    }

    public float getPieceRadian() {
        return radian;
    }

    public void setOnPieceSelectedListener(PieceSelectedListener listener) {
        this.listener = listener;
    }

    /** Puts the bitmaps into the areas in order. */
    public void addPieces(List<Bitmap> bitmaps) {
        // Rebuilding every Piece discards all rotations, flips and offsets; the selection index is
        // kept.
        pieces.clear();
        for (Bitmap bitmap : bitmaps) {
            pieces.add(new Piece(bitmap));
        }
        invalidate();
    }

    /** Puts the bitmap into the selected piece, untransformed. */
    public void replace(Bitmap bitmap) {
        if (selected >= 0 && selected < pieces.size()) {
            // A fresh Piece resets rotation, flip and offset for the new photo.
            pieces.set(selected, new Piece(bitmap));
            invalidate();
        }
    }

    /** Rotates the selected photo by degrees. */
    public void rotate(float degrees) {
        Piece piece = selectedPiece();
        if (piece != null) {
            // Java's % keeps the sign, so the angle stays within (-360, 360): -30 stays -30 and
            // 370 becomes 10.
            piece.rotation = (piece.rotation + degrees) % 360;
            invalidate();
        }
    }

    /** Flips the selected photo vertically. */
    public void flipVertically() {
        Piece piece = selectedPiece();
        if (piece != null) {
            piece.flipY = -piece.flipY;
            invalidate();
        }
    }

    /** Flips the selected photo horizontally. */
    public void flipHorizontally() {
        Piece piece = selectedPiece();
        if (piece != null) {
            piece.flipX = -piece.flipX;
            invalidate();
        }
    }

    /** Clears the selection. */
    public void clearHandling() {
        selected = -1;
        invalidate();
    }

    private Piece selectedPiece() {
        return selected >= 0 && selected < pieces.size() ? pieces.get(selected) : null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (layout == null) {
            return;
        }
        // Paths are rebuilt on every draw, so padding and size changes show without any caching
        // step.
        for (int i = 0; i < layout.areas.size(); i++) {
            Path path = layout.path(i, getWidth(), getHeight(), padding);
            if (i < pieces.size()) {
                Piece piece = pieces.get(i);
                BitmapShader shader = new BitmapShader(piece.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                shader.setLocalMatrix(matrix(piece, path));
                paint.setShader(shader);
                canvas.drawPath(path, paint);
            }
            // The highlight is drawn after the fill so it sits on top, and it is drawn even for an
            // area with no photo.
            if (i == selected) {
                canvas.drawPath(path, highlight);
            }
        }
    }

    /**
     * Scales the photo to just cover the area at its rotation (a centre crop when unrotated), keeping
     * its offset within what stays covered, then rotates, mirrors and centres it on the area.
     */
    private static Matrix matrix(Piece piece, Path path) {
        RectF area = new RectF();
        // These are the bounds of the padded area path, the rectangle the photo is fitted to.
        path.computeBounds(area, true);
        float w = piece.bitmap.getWidth(), h = piece.bitmap.getHeight();
        double r = Math.toRadians(piece.rotation);
        float cos = Math.abs((float) Math.cos(r)), sin = Math.abs((float) Math.sin(r));
        // The spans are the area's bounding box measured along the rotated photo's axes. A 100x200
        // area at 90 degrees gives spanX 200 and spanY 100.
        float spanX = area.width() * cos + area.height() * sin, spanY = area.width() * sin + area.height() * cos;
        // The scale makes the photo cover both spans. A 400x300 photo in an unrotated 100x200 area
        // gives max(0.25, 0.667) = 0.667.
        float scale = Math.max(spanX / w, spanY / h);
        // This is how far the photo may shift each way and still cover the area. With the numbers
        // above, 400 × 0.667 = 266.7 wide over a 100 span leaves 83.3 each side, and 0 vertically.
        float maxX = (w * scale - spanX) / 2, maxY = (h * scale - spanY) / 2;
        // Clamping writes back into the piece, so the part of a drag past the limit is lost rather
        // than remembered.
        piece.offsetX = Math.max(-maxX, Math.min(maxX, piece.offsetX));
        piece.offsetY = Math.max(-maxY, Math.min(maxY, piece.offsetY));
        Matrix m = new Matrix();
        // The order matters: centre the bitmap on the origin, scale, shift by the offset in photo
        // axes, rotate, mirror, then move to the area centre. Because the offset is applied before
        // the rotation, onTouchEvent has to map finger motion back into photo axes.
        m.setTranslate(-w / 2, -h / 2);
        m.postScale(scale, scale);
        m.postTranslate(piece.offsetX, piece.offsetY);
        m.postRotate(piece.rotation);
        m.postScale(piece.flipX, piece.flipY);
        m.postTranslate(area.centerX(), area.centerY());
        return m;
    }

    private int pieceAt(float x, float y) {
        // Region.setPath needs a clip, and the full view bounds leave every area's shape intact.
        Region clip = new Region(0, 0, getWidth(), getHeight());
        // The first area containing the point wins, so overlaps go to the lower index. With no
        // layout the loop never runs and -1 is returned.
        for (int i = 0; layout != null && i < layout.areas.size(); i++) {
            Region region = new Region();
            region.setPath(layout.path(i, getWidth(), getHeight(), padding), clip);
            if (region.contains((int) x, (int) y)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag moves the selected photo wherever the finger is, even over another area;
                // with nothing selected a drag does nothing.
                Piece piece = selectedPiece();
                if (piece != null) {
                    // The finger's move along the photo's own axes: undo the mirror, then the rotation.
                    Matrix toPhoto = new Matrix();
                    toPhoto.setScale(piece.flipX, piece.flipY);
                    toPhoto.postRotate(-piece.rotation);
                    // The delta since the previous event, because lastX and lastY are stored at
                    // the end of every event, including ACTION_DOWN.
                    float[] move = {x - lastX, y - lastY};
                    // mapVectors ignores translation, so only the direction and sign of the move
                    // change, not its length.
                    toPhoto.mapVectors(move);
                    piece.offsetX += move[0];
                    piece.offsetY += move[1];
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                int index = pieceAt(x, y);
                // A tap is a lift within touchSlop of the down point that lands on some area. A
                // drag, or a lift outside every area, leaves the selection as it was.
                if (Math.hypot(x - downX, y - downY) < touchSlop && index >= 0) {
                    selected = index;
                    invalidate();
                    if (listener != null) {
                        listener.onPieceSelected(index);
                    }
                }
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
