/*
 * Callback pair that BaseActivity calls after a permission request, once with the granted list and
 * once with the denied list, each only when non-empty.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

/** Receives the result of a permission request made through PermissionUtils. */
public interface ActivityCallbacks {
    void onPermissionsGranted(int requestCode, @NonNull List<String> perms);

    void onPermissionsDenied(int requestCode, @NonNull List<String> perms);
}
