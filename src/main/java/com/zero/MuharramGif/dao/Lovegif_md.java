/*
 * Holds one sticker entry, an image file name with its emoji list and a byte size, and makes it
 * Parcelable so it can be passed in Bundles and Intents. The parcel constructor reads the fields
 * in the same order writeToParcel writes them: name, emoji list, size.
 */
package com.zero.MuharramGif.dao;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Lovegif_md implements Parcelable {

    public String imageName;
    public List<String> emojis;
    /**
     * The public constructor does not set this, so it stays 0 unless assigned afterwards.
     */
    public long size;

    public Lovegif_md(String imageName, List<String> emojis) {
        this.imageName = imageName;
        this.emojis = emojis;
    }

    private Lovegif_md(Parcel parcel) {
        imageName = parcel.readString();
        emojis = parcel.createStringArrayList();
        size = parcel.readLong();
    }

    public static final Creator<Lovegif_md> CREATOR = new Creator<Lovegif_md>() {
        @Override
        public Lovegif_md createFromParcel(Parcel in) {
            return new Lovegif_md(in);
        }

        @Override
        public Lovegif_md[] newArray(int size) {
            return new Lovegif_md[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(imageName);
        parcel.writeStringList(emojis);
        parcel.writeLong(size);
    }
}
