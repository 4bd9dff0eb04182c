/*
 * Parcelable holder for a text sticker's text and font name. writeToParcel writes them and the
 * Parcel constructor reads them back in the same order, and CREATOR builds instances through
 * TextStickerCreator.
 */
package com.torvidex.kiwicamera.photos.sticker;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.TextStickerCreator;

public class TextStickerData implements Parcelable {
    public static final Creator<TextStickerData> CREATOR = new TextStickerCreator();
    public String fontName;
    public String text;
    public int currentIndex;
    public int maxIndex;

    /**
     * currentIndex and maxIndex are not parcelled, so a rebuilt object has maxIndex 6 and
     * currentIndex 0.
     */
    public TextStickerData(Parcel parcel) {
        text = parcel.readString();
        fontName = parcel.readString();
        setMaxIndex(6);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getMaxIndex() {
        return maxIndex;
    }

    public void setMaxIndex(int max) {
        maxIndex = max;
    }

    @Override
    public int describeContents() {
        // Clamps currentIndex to maxIndex, so 8 with a max of 6 becomes 6. The return value is
        // always 0.
        if (getCurrentIndex() > getMaxIndex()) currentIndex = maxIndex;
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(text);
        parcel.writeString(fontName);
        setCurrentIndex(4);
    }
}
