/*
 * Static toast helper: init stores the application context, and every show overload, showResource
 * included, ends in a short toast made with it, so init must run first.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/** Shows short toasts with the application context. */
public final class ToastUtils {
    private static Context context;

    private ToastUtils() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void show(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        show(context.getString(resId));
    }

    public static void showResource(int resId) {
        show(resId);
    }
}
