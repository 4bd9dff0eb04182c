/*
 * Carries the fields of one media entry in public, mutable fields. It packs them into a Parcel so
 * the entry can travel in an Intent or Bundle, and CREATOR rebuilds it by reading the same fields
 * back.
 */
package com.torvidex.kiwicamera.photos.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A photo on the device, as the picker reads it from MediaStore or the camera. */
public class Photo implements Parcelable {
    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            // The reads follow the exact order writeToParcel uses, and Java evaluates arguments
            // left to right. Adding or reordering a field therefore means changing both places
            // together.
            return new Photo(in.readString(), in.readString(), in.readLong(), in.readInt(), in.readInt(), in.readLong(), in.readLong(), in.readString());
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
    public String name;
    public String path;
    public long time;
    public int width;
    public int height;
    public long size;
    public long duration;
    public String type;

    public Photo(String name, String path, long time, int width, int height, long size, long duration, String type) {
        this.name = name;
        this.path = path;
        this.time = time;
        this.width = width;
        this.height = height;
        this.size = size;
        this.duration = duration;
        this.type = type;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // name, path and type may be null; writeString and readString carry null through.
        dest.writeString(name);
        dest.writeString(path);
        dest.writeLong(time);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeString(type);
    }
}
