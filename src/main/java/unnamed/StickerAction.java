// SKELETON (compiles only): replace with the real class.
package unnamed;

import com.torvidex.kiwicamera.ui.PicEditActivity;

public class StickerAction extends BaseEditTask {
    public StickerAction(PicEditActivity a) {}
}
