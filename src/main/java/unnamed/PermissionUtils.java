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
    public static int requestCode;
    public static String pendingRequest;

    private PermissionUtils() {
    }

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
            explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        if (!explain) {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> ActivityCompat.requestPermissions(activity, perms, requestCode))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** True when a denied permission will not be asked again: the system offers no rationale for it. */
    public static boolean somePermissionPermanentlyDenied(Activity activity, List<String> perms) {
        for (String perm : perms) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                return true;
            }
        }
        return false;
    }

    public static Object createLayout(int type, int pieceCount, int index) {
        return null;
    }

    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
