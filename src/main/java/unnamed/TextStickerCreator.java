/*
 * Parcelable creator that rebuilds a TextStickerData through its Parcel constructor and makes
 * typed arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvidex.kiwicamera.photos.sticker.TextStickerData;

/** Reads a TextStickerData back from a parcel. */
public class TextStickerCreator implements Parcelable.Creator<TextStickerData> {
    @Override
    public TextStickerData createFromParcel(Parcel parcel) {
        return new TextStickerData(parcel);
    }

    @Override
    public TextStickerData[] newArray(int size) {
        return new TextStickerData[size];
    }
}
