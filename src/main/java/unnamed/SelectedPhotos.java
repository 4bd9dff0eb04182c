/*
 * One static list shared by the picker classes, so picks outlive any adapter; count() returns its
 * size.
 */
package unnamed;

import com.torvidex.kiwicamera.photos.model.Photo;

import java.util.ArrayList;

/** The picker's current selection, in the order picked. */
public final class SelectedPhotos {
    public static final ArrayList<Photo> photos = new ArrayList<>();

    private SelectedPhotos() {
    }

    public static int count() {
        return photos.size();
    }
}
