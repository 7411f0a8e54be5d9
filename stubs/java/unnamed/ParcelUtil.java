// Stand-in for the Google Mobile Ads SDK's AIDL parcel helpers: typed values behind a presence int, the
// check that a call consumed its whole parcel (several names) and bundle writing.
package unnamed;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtil {
    private ParcelUtil() {
    }

    public static final ClassLoader classLoader = ParcelUtil.class.getClassLoader();

    /** A value written after a presence int (0 means null). */
    public static <T extends Parcelable> T readTyped(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return readTyped(parcel, creator);
    }

    public static <T extends Parcelable> T a(Parcel parcel, Parcelable.Creator<T> creator) {
        return readTyped(parcel, creator);
    }

    /** Fails when data is left unread in the parcel. */
    public static void enforceNoDataAvail(Parcel parcel) {
        int left = parcel.dataAvail();
        if (left > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
        }
    }

    public static void enforceNoData(Parcel parcel) {
        enforceNoDataAvail(parcel);
    }

    public static void checkFullyRead(Parcel parcel) {
        enforceNoDataAvail(parcel);
    }

    public static void finishRead(Parcel parcel) {
        enforceNoDataAvail(parcel);
    }

    public static void validate(Parcel parcel) {
        enforceNoDataAvail(parcel);
    }

    public static void b(Parcel parcel) {
        enforceNoDataAvail(parcel);
    }

    /** A bundle after a presence int. */
    public static void writeBundle(Parcel parcel, Bundle bundle) {
        if (bundle == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            bundle.writeToParcel(parcel, 0);
        }
    }
}
