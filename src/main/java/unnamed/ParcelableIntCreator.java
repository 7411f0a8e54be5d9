/*
 * Parcelable.Creator that rebuilds a zzw from a parcel by reading field 2 as an int and skipping
 * every other field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zzw;

public final class ParcelableIntCreator implements android.os.Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new zzw[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the parcel position where this object's data ends; the loop below reads fields
        // until it reaches that position.
        int end = ParcelReader.readHeader(parcel);
        // Stays 0 if field 2 never appears; if field 2 repeats, the last value wins.
        int value = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Field id 2 holds the int value; anything else is skipped.
            if (((char) header) != 2) {
                ParcelReader.skipField(parcel, header);
            } else {
                value = ParcelReader.readInt(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zzw(value);
    }
}
