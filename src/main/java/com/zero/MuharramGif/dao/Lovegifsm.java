/*
 * Describes a sticker pack: its identifier, display metadata, store links, cache flag, the list of
 * Lovegif_md items and the total of their sizes. It is Parcelable, nesting the items through
 * Lovegif_md.CREATOR, so a whole pack can be handed to a fragment. The parcel constructor and
 * writeToParcel must keep the same field order. A field added to one must go in the other at the
 * same position, or every later field is read wrongly.
 */
package com.zero.MuharramGif.dao;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Lovegifsm implements Parcelable {

    public List<Lovegif_md> items;
    public String packName;
    public String publisher;
    public String iosLink;
    public String trayIcon;
    public String dataVersion;
    public String identifier;
    public String playStoreLink;
    public boolean willNotCache;
    /**
     * Sum of the item sizes, recomputed only by setItems; assigning items directly leaves it
     * stale.
     */
    public long totalSize;

    /**
     * Leaves items, iosLink and playStoreLink null; items must be supplied through setItems before
     * the pack is iterated.
     */
    public Lovegifsm(String identifier, String packName, String publisher, String trayIcon, String dataVersion, boolean willNotCache) {
        this.identifier = identifier;
        this.packName = packName;
        this.publisher = publisher;
        this.trayIcon = trayIcon;
        this.dataVersion = dataVersion;
        this.willNotCache = willNotCache;
    }

    private Lovegifsm(Parcel parcel) {
        identifier = parcel.readString();
        packName = parcel.readString();
        publisher = parcel.readString();
        trayIcon = parcel.readString();
        iosLink = parcel.readString();
        items = parcel.createTypedArrayList(Lovegif_md.CREATOR);
        totalSize = parcel.readLong();
        playStoreLink = parcel.readString();
        dataVersion = parcel.readString();
        willNotCache = parcel.readByte() != 0;
    }

    public final void setItems(List<Lovegif_md> items) {
        this.items = items;
        // Resets and then sums, so items of 1200 and 800 bytes give 2000 whatever the earlier
        // total was; a null list throws NullPointerException in the loop.
        totalSize = 0;
        for (Lovegif_md item : items) {
            totalSize += item.size;
        }
    }

    public static final Creator<Lovegifsm> CREATOR = new Creator<Lovegifsm>() {
        @Override
        public Lovegifsm createFromParcel(Parcel in) {
            return new Lovegifsm(in);
        }

        @Override
        public Lovegifsm[] newArray(int size) {
            return new Lovegifsm[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(identifier);
        out.writeString(packName);
        out.writeString(publisher);
        out.writeString(trayIcon);
        out.writeString(iosLink);
        out.writeTypedList(items);
        out.writeLong(totalSize);
        out.writeString(playStoreLink);
        out.writeString(dataVersion);
        // The boolean is written as one byte, 1 for true and 0 for false, matching the != 0 test
        // when reading.
        out.writeByte((byte) (willNotCache ? 1 : 0));
    }
}
