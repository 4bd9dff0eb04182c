// SKELETON (compiles only): replace with the real class.
package unnamed;

import com.torvidex.kiwicamera.ui.PicEditActivity;

public class RotateAction extends BaseEditTask {
    public RotateAction(PicEditActivity a, int i) {}
}
