/*
 * A Parcelable.Creator that reads a field-tagged parcel into a zzayb. ParcelReader.readHeader
 * gives the end position. The loop then reads one field header at a time until that position, and
 * the header selects which value to read. Unknown ids are skipped, and fields absent from the
 * parcel keep their null, 0 or false defaults.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzayb;

public final class SoundInfoCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel paramParcel) {
    String str1 = null;
    String str2 = null;
    long l2 = 0L;
    String str3 = null;
    String str4 = null;
    boolean bool = false;
    String str5 = null;
    long l1 = 0L;
    Bundle bundle = null;
    int i = 0;
    int k = ParcelReader.readHeader(paramParcel);
    while (paramParcel.dataPosition() < k) {
      int j = paramParcel.readInt();
      // The char cast keeps the low 16 bits of the header as the field id. Ids 2 to 11 fill the
      // ten values, and any other id, including 1, is skipped.
      switch ((char)j) {
        default:
          ParcelReader.skipField(paramParcel, j);
          break;
        case 11:
          i = ParcelReader.readInt(paramParcel, j);
          break;
        case 10:
          str5 = ParcelReader.readString(paramParcel, j);
          break;
        case 9:
          l1 = ParcelReader.readLong(paramParcel, j);
          break;
        case 8:
          bool = ParcelReader.readBoolean(paramParcel, j);
          break;
        case 7:
          bundle = ParcelReader.readBundle(paramParcel, j);
          break;
        case 6:
          str4 = ParcelReader.readString(paramParcel, j);
          break;
        case 5:
          str3 = ParcelReader.readString(paramParcel, j);
          break;
        case 4:
          str2 = ParcelReader.readString(paramParcel, j);
          break;
        case 3:
          l2 = ParcelReader.readLong(paramParcel, j);
          break;
        case 2:
          str1 = ParcelReader.readString(paramParcel, j);
          break;
      } 
    } 
    // The position reached is checked against the end given by the header once the loop stops.
    ParcelReader.ensureAtEnd(paramParcel, k);
    // Arguments follow field-id order: id 2 first, through id 11 last.
    return new zzayb(str1, l2, str2, str3, str4, bundle, bool, l1, str5, i);
  }
  
  @Override
  public final Object[] newArray(int paramInt) {
    // The array holds only nulls, with the requested length.
    return new zzayb[paramInt];
  }
}
