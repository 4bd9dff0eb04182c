/*
 * A named, mutable list of photos; MediaScanner creates one only when it has a photo to add.
 */
package unnamed;

import com.torvidex.kiwicamera.photos.model.Photo;

import java.util.ArrayList;

/** A folder of photos as the picker lists it; its first photo is the cover. */
public class PhotoFolder {
    public final String name;
    public final ArrayList<Photo> photos = new ArrayList<>();

    public PhotoFolder(String name) {
        this.name = name;
    }
}
