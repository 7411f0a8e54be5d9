/*
 * Rebuilds a zzcai from a parcel written in a tagged-field layout. validateHeader returns the end
 * position, and each field header selects which of four values to read. Unknown ids are skipped,
 * so extra fields do not stop reading. ensureAtEnd then checks that reading stopped exactly at the
 * end. Fields missing from the parcel stay null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.zzcai;

public final class ParcelableAdInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        String firstString = null;
        String secondString = null;
        zzq firstParcelable = null;
        zzl secondParcelable = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id is the low 16 bits of the header.
            switch ((char) header) {
                case 1:
                    firstString = ParcelReader.createString(parcel, header);
                    break;
                case 2:
                    secondString = ParcelReader.createString(parcel, header);
                    break;
                case 3:
                    firstParcelable = ParcelReader.createParcelable(parcel, header, zzq.CREATOR);
                    break;
                case 4:
                    secondParcelable = ParcelReader.createParcelable(parcel, header, zzl.CREATOR);
                    break;
                default:
                    // Skips the field's payload, so the loop moves on to the next header.
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zzcai(firstString, secondString, firstParcelable, secondParcelable);
    }

    @Override
    public final Object[] newArray(int i) {
        // The array is sized by i and holds null entries, as Parcelable.Creator expects.
        return new zzcai[i];
    }
}
