/*
 * Rebuilds a service-info object from a Parcel laid out as a header followed by tagged fields. It
 * reads field headers until the end offset returned by validateHeader, filling the name, binder
 * and two flags by field id. Fields that are absent keep their null or false defaults. Unknown ids
 * are skipped, so extra fields do not break reading.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.zzs;

public final class ServiceInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        IBinder binder = null;
        int end = ParcelReader.validateHeader(parcel);
        boolean firstFlag = false;
        boolean secondFlag = false;
        String name = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch (65535 & readInt) {
                case 1:
                    name = ParcelReader.readString(parcel, readInt);
                    break;
                case 2:
                    binder = ParcelReader.readBinder(parcel, readInt);
                    break;
                case 3:
                    firstFlag = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 4:
                    secondFlag = ParcelReader.readBoolean(parcel, readInt);
                    break;
                default:
                    // Skips an unknown field by the size encoded in its header, keeping the parcel
                    // position aligned for the next field.
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return com.google.android.gms.common.ServiceInfoAccess.newServiceInfo(name, binder, firstFlag, secondFlag);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an empty array of the given length whose element type matches the objects this
        // creator builds.
        return new zzs[i];
    }
}
