// SKELETON (compiles only): replace with the real class.
package unnamed;

import com.torvidex.kiwicamera.ui.RooPuzzleActivity;

public class DegreeScrollListener {
    public DegreeScrollListener(RooPuzzleActivity a) {}
}
