/*
 * Carries a wave-processing selection through an Android Parcel. Only timestamp, channel, position
 * and label cross the Parcel, and they are written and read in that same order. After unparceling,
 * description, title and selected are back at their defaults.
 */
package com.sylaren.soundrecord.event;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectWaveProcessingBean implements Parcelable {
    public String description;
    public int position = 0;
    public boolean selected;
    public String title;
    public final long timestamp;
    public final int channel;
    public String label = "";

    public SelectWaveProcessingBean(long timestamp, int channel) {
        this.timestamp = timestamp;
        this.channel = channel;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * would read long and int slots as the wrong fields.
     */
    public SelectWaveProcessingBean(Parcel in) {
        timestamp = in.readLong();
        channel = in.readInt();
        position = in.readInt();
        label = in.readString();
    }

    public static final Parcelable.Creator<SelectWaveProcessingBean> CREATOR = new Parcelable.Creator<SelectWaveProcessingBean>() {
        @Override
        public final SelectWaveProcessingBean createFromParcel(Parcel in) {
            return new SelectWaveProcessingBean(in);
        }

        @Override
        public final SelectWaveProcessingBean[] newArray(int size) {
            return new SelectWaveProcessingBean[size];
        }
    };
    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * This field order is the wire format shared with the Parcel constructor above.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timestamp);
        dest.writeInt(channel);
        dest.writeInt(position);
        dest.writeString(label);
    }
}
