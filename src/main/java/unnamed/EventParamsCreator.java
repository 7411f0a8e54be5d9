package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzaw;

/**
 * Reads zzaw instances from a Parcel and writes them to one.
 */
public final class EventParamsCreator implements Parcelable.Creator {

    /**
     * Creates a zzaw from the given Parcel.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields are read until end: 2 is the event name, 3 the params, 4 the source, 5 the
        // timestamp. Unknown ids are skipped, and absent fields stay null or 0.
        int end = SafeParcelReader.validateObjectHeader(parcel);

        String eventName = null;
        zzau params = null;
        long timestamp = 0L;
        String source = null;

        while (parcel.dataPosition() < end) {
            int next = parcel.readInt();
            // Only the low 16 bits of the header int form the field id.
            switch ((char) next) {
                case 2:
                    eventName = SafeParcelReader.createString(parcel, next);
                    break;
                case 3:
                    params = SafeParcelReader.createParcelable(parcel, next, zzau.CREATOR);
                    break;
                case 4:
                    source = SafeParcelReader.createString(parcel, next);
                    break;
                case 5:
                    timestamp = SafeParcelReader.readLong(parcel, next);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, next);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzaw(eventName, params, source, timestamp);
    }

    /**
     * Creates an array of zzaw with the given number of elements, each null.
     */
    @Override
    public final Object[] newArray(int i) {
        return new zzaw[i];
    }

    /**
     * Writes the given zzaw to the Parcel.
     *
     * @param event the zzaw instance to parcel
     * @param dest The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     */
    public static void writeToParcel(zzaw event, Parcel dest, int flags) {
        // Ids must match createFromParcel: q is 2, v is 3, w is 4, x is 5. Every write has to sit
        // between beginHeader and finishHeader.
        int start = Analytics.beginHeader(dest, 20293);
        Analytics.writeString(dest, 2, event.q);
        Analytics.writeParcelable(dest, 3, event.v, flags);
        Analytics.writeString(dest, 4, event.w);
        Analytics.writeLong(dest, 5, event.x);
        Analytics.finishHeader(dest, start);
    }
}
