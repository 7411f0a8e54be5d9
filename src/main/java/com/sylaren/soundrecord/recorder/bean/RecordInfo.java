/*
 * Holds the metadata of one saved recording as immutable public fields and moves it across Android
 * Parcels. writeToParcel packs the fields into four typed arrays (strings, longs, ints, booleans),
 * and the Parcel constructor, reached through CREATOR, unpacks them in the same order. Both sides
 * must agree on array order, lengths and slot positions.
 */
package com.sylaren.soundrecord.recorder.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordInfo implements Parcelable {

    public final String name;
    public final String format;
    public final String filePath;
    public final long duration;
    public final long fileSize;
    public final long lastModified;
    public final int sampleRate;
    public final int channelCount;
    public final int bitRate;

    /**
     * Set to true by the field-by-field constructor; it can only differ when rebuilt from a
     * Parcel.
     */
    public final boolean valid;
    public final boolean encrypted;

    public RecordInfo(String name, String format, long duration, long fileSize, String filePath, long lastModified, int sampleRate, int channelCount, int bitRate, boolean encrypted) {
        this.name = name;
        this.format = format;
        this.duration = duration;
        this.fileSize = fileSize;
        this.filePath = filePath;
        this.lastModified = lastModified;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.bitRate = bitRate;
        this.valid = true;
        this.encrypted = encrypted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Slot order here (e.g. name, format, filePath) is the contract the Parcel constructor
        // reads back by index; reordering one side alone swaps fields silently.
        out.writeStringArray(new String[]{name, format, filePath});
        out.writeLongArray(new long[]{duration, fileSize, lastModified});
        out.writeIntArray(new int[]{sampleRate, channelCount, bitRate});
        out.writeBooleanArray(new boolean[]{valid, encrypted});
    }

    public static final Creator<RecordInfo> CREATOR = new Creator<RecordInfo>() {

        @Override
        public RecordInfo createFromParcel(Parcel in) {
            return new RecordInfo(in);
        }

        @Override
        public RecordInfo[] newArray(int size) {
            return new RecordInfo[size];
        }
    };

    /**
     * Pre-sized arrays of 3, 3, 3 and 2 must match the lengths written by writeToParcel, and the
     * reads must follow the same string, long, int, boolean order.
     */
    public RecordInfo(Parcel in) {
        String[] strs = new String[3];
        in.readStringArray(strs);
        this.name = strs[0];
        this.format = strs[1];
        this.filePath = strs[2];

        long[] longs = new long[3];
        in.readLongArray(longs);
        this.duration = longs[0];
        this.fileSize = longs[1];
        this.lastModified = longs[2];

        int[] ints = new int[3];
        in.readIntArray(ints);
        this.sampleRate = ints[0];
        this.channelCount = ints[1];
        this.bitRate = ints[2];

        boolean[] booleans = new boolean[2];
        in.readBooleanArray(booleans);
        this.valid = booleans[0];
        this.encrypted = booleans[1];
    }
}
