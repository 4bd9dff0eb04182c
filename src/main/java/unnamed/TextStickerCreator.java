// SKELETON (compiles only): replace with the real class.
package unnamed;

import com.torvidex.kiwicamera.photos.sticker.TextStickerData;

public class TextStickerCreator implements android.os.Parcelable.Creator<TextStickerData> {
    public TextStickerData createFromParcel(android.os.Parcel p) { return new TextStickerData(p); }
    public TextStickerData[] newArray(int n) { return new TextStickerData[n]; }
}
