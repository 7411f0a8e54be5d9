// Stand-in for the Google Mobile Ads SDK's obfuscated safe-parcel reader (qo1) with the calls BytesParcelCreator
// makes, reading through the served SafeParcelReader.
package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class qo1 {
    private qo1() {
    }

    /** Object header: the end position. */
    public static int p(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    /** Skips an unknown field. */
    public static void o(Parcel parcel, int header) {
        SafeParcelReader.skipUnknownField(parcel, header);
    }

    /** An int field. */
    public static int l(Parcel parcel, int header) {
        return SafeParcelReader.readInt(parcel, header);
    }

    /** A byte-array field. */
    public static byte[] b(Parcel parcel, int header) {
        return SafeParcelReader.createByteArray(parcel, header);
    }

    /** Checks the parcel is at the object's end. */
    public static void i(Parcel parcel, int end) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }
}
