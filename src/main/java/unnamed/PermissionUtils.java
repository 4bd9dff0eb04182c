/*
 * Static helpers with no shared state. The permission methods wrap ContextCompat and
 * ActivityCompat, and the system's rationale flag decides both whether a dialog comes before a
 * request and whether a denial counts as permanent. createLayout rebuilds a PuzzleLayout from a
 * stored type, piece count and index, and recycle frees a bitmap at most once.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Runtime permissions for the screens, and the collage's layout factory and bitmap release.
 */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    /**
     * Every permission must be granted; an empty list gives true.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions; where the system says the user should be told why, the rationale is
     * shown first and the request follows its OK.
     */
    public static void requestPermissions(Activity activity, String rationale, int requestCode, String... perms) {
        boolean explain = false;
        for (String perm : perms) {
            // |= keeps checking every permission; one that wants a rationale is enough to show the
            // dialog.
            explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        if (!explain) {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
            return;
        }
        // Cancel requests nothing, so no permission result arrives for that requestCode.
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> ActivityCompat.requestPermissions(activity, perms, requestCode))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** True when a denied permission will not be asked again: the system offers no rationale for it. */
    public static boolean somePermissionPermanentlyDenied(Activity activity, List<String> perms) {
        for (String perm : perms) {
            // Call this after a denial, because the flag is also false for a permission that has
            // never been requested.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                return true;
            }
        }
        return false;
    }

    /** Type 0 is a slanted layout (one to three pieces), type 1 or more pieces a straight one. */
    public static PuzzleLayout createLayout(int type, int pieceCount, int index) {
        // Slanted with four or more pieces falls through to the straight templates, e.g. type 0
        // with 5 pieces returns a FivePieceTemplate.
        if (type == 0 && pieceCount <= 3) {
            switch (pieceCount) {
                case 1: return new OnePieceLayout(index);
                case 2: return new TwoPieceLayout(index);
                case 3: return new ThreePieceLayout(index);
            }
        }
        switch (pieceCount) {
            case 1: return new OnePieceTemplate(index);
            case 2: return new TwoPieceTemplate(index);
            case 3: return new ThreePieceTemplate(index);
            case 4: return new FourPieceTemplate(index);
            case 5: return new FivePieceTemplate(index);
            case 6: return new SixPieceTemplate(index);
            case 7: return new SevenPieceTemplate(index);
            case 8: return new EightPieceTemplate(index);
            case 9: return new NinePieceTemplate(index);
            // Counts outside 1 to 9 give null, which callers must check; index is not checked
            // here, and each constructor throws when it is past its table.
            default: return null;
        }
    }

    public static void recycle(Bitmap bitmap) {
        // The isRecycled check makes a second call on the same bitmap harmless, and null is
        // ignored.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
