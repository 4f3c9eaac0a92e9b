/*
 * Pairs a video title with its URL and makes the pair Parcelable, writing the title and then the
 * url and reading them back in that same order.
 */
package com.zero.MuharramGif.dao;

import android.os.Parcel;
import android.os.Parcelable;

public class Lovevideomd implements Parcelable {

    public String url;
    /**
     * Private with no getter in this class, so the title is only carried through the parcel.
     */
    private String title;

    public Lovevideomd(String title, String url) {
        this.title = title;
        this.url = url;
    }

    protected Lovevideomd(Parcel in) {
        title = in.readString();
        url = in.readString();
    }

    public static final Creator<Lovevideomd> CREATOR = new Creator<Lovevideomd>() {
        @Override
        public Lovevideomd createFromParcel(Parcel in) {
            return new Lovevideomd(in);
        }

        @Override
        public Lovevideomd[] newArray(int size) {
            return new Lovevideomd[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(title);
        parcel.writeString(url);
    }
}
