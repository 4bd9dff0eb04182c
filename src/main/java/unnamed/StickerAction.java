/*
 * Adds the sticker names to the inherited dialog builder; choosing position i decodes IMAGES[i]
 * and passes it to activity.showBitmap, so a position beyond IMAGES throws.
 */
package unnamed;

import android.graphics.BitmapFactory;

import com.torvidex.kiwicamera.R;
import com.torvidex.kiwicamera.ui.PicEditActivity;

/** Offers the stickers (names in sticker_names, images in IMAGES); a choice is added to the image. */
public class StickerAction extends BaseEditTask {
    private static final int[] IMAGES = {R.drawable.ic_sticker, R.drawable.sticker_dot};

    public StickerAction(PicEditActivity activity) {
        super(activity, R.string.sticker);
        builder.setItems(R.array.sticker_names, (dialog, i) ->
                activity.showBitmap(BitmapFactory.decodeResource(activity.getResources(), IMAGES[i])));
    }
}
