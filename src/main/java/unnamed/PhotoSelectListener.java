// SKELETON (compiles only): replace with the real class.
package unnamed;

import com.torvidex.kiwicamera.ui.KobPhotosActivity;

public class PhotoSelectListener {
    public PhotoSelectListener(KobPhotosActivity a) {}
}
