/*
 * Base for dialog-driven edit steps. The constructor prepares a titled AlertDialog builder, which
 * is public so items can be added before show(); each show() builds a new dialog from it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/** An edit step whose choices are offered in a dialog; show() opens it. */
public abstract class BaseEditTask {
    public final AlertDialog.Builder builder;

    public BaseEditTask(Context context, int titleId) {
        builder = new AlertDialog.Builder(context).setTitle(titleId);
    }

    public void show() {
        builder.show();
    }
}
