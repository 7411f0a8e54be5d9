/*
 * Rebuilds a zzfpm from a Parcel by reading tagged fields until the object's end offset given by
 * qo1.p. Tags 1 and 3 supply the two int arguments, tag 2 the byte array, and any other tag is
 * handed to qo1.o.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzfpm;

public final class BytesParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int p = qo1.p(parcel);
        int i = 0;
        int i2 = 0;
        byte[] bArr = null;
        while (parcel.dataPosition() < p) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the tag tested below.
            char c = (char) readInt;
            if (c != 1) {
                if (c != 2) {
                    if (c != 3) {
                        qo1.o(parcel, readInt);
                    } else {
                        i2 = qo1.l(parcel, readInt);
                    }
                } else {
                    bArr = qo1.b(parcel, readInt);
                }
            } else {
                i = qo1.l(parcel, readInt);
            }
        }
        // Runs after the loop, once the position has reached or passed p.
        qo1.i(parcel, p);
        return new zzfpm(bArr, i, i2);
    }


     @Override
     public final Object[] newArray(int size) {
          // Each element of the returned array is null.
          return new zzfpm[size];
     }
}
