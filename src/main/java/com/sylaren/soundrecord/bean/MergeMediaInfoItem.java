/*
 * Carries extra merge data on top of MediaInfoItem: counts, an offset, id and time arrays, and
 * four text fields. The superclass's data is parceled first and these fields after it, and reading
 * follows the same order. New instances start with empty, non-null values, but the fields are
 * public and can be replaced.
 */
package com.sylaren.soundrecord.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.sylaren.soundrecord.mediaselect.MediaInfoItem;

public class MergeMediaInfoItem extends MediaInfoItem {
    public static final Parcelable.Creator<MergeMediaInfoItem> CREATOR = new Parcelable.Creator<MergeMediaInfoItem>() {
        @Override
        public final MergeMediaInfoItem createFromParcel(Parcel parcel) {
            return new MergeMediaInfoItem(parcel);
        }

        @Override
        public final MergeMediaInfoItem[] newArray(int i) {
            return new MergeMediaInfoItem[i];
        }
    };
    public int mergedCount = 0;
    public int mergeOffset = 0;
    public long[] mergeIds = new long[0];
    public String mergeTitle = "";
    public long[] mergeTimes = new long[0];
    public String mergeTag = "";
    public String mergeNote = "";
    public String mergeLabel = "";

    public MergeMediaInfoItem() {

    }

    /**
     * super(parcel) must read the parent's part first so these reads start at this class's data.
     */
    public MergeMediaInfoItem(Parcel parcel) {
        super(parcel);
        this.mergedCount = parcel.readInt();
        this.mergeOffset = parcel.readInt();
        // createLongArray sizes each array from the parcel, so any length round-trips; a null
        // array written by writeToParcel comes back null.
        this.mergeIds = parcel.createLongArray();
        this.mergeTimes = parcel.createLongArray();
        this.mergeTitle = parcel.readString();
        this.mergeTag = parcel.readString();
        this.mergeNote = parcel.readString();
        this.mergeLabel = parcel.readString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Writes the parent's data first, matching the order the Parcel constructor reads it.
        // Changing the order of the writes below requires changing the reads the same way.
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.mergedCount);
        parcel.writeInt(this.mergeOffset);
        parcel.writeLongArray(this.mergeIds);
        parcel.writeLongArray(this.mergeTimes);
        parcel.writeString(this.mergeTitle);
        parcel.writeString(this.mergeTag);
        parcel.writeString(this.mergeNote);
        parcel.writeString(this.mergeLabel);
    }
}
