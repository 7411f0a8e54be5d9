/*
 * Recreates zzen objects from a Parcel by reading a length-delimited object header, collecting its
 * fields by id until the end position, then building the instance.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zzen;

public final class DataParcelCreator implements Parcelable.Creator {
   @Override
   public final Object[] newArray(int size) {
      return new zzen[size];
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.readObjectHeader(parcel);
      String text = null;
      int firstValue = 0;
      int secondValue = 0;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The field id is the low 16 bits of the header: id 1 sets firstValue, 2 secondValue and
         // 3 text, and absent fields keep 0 or null.
         char fieldId = (char)header;
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  // Unknown ids are skipped using their header, so extra fields do not stop
                  // decoding.
                  ParcelReader.skipUnknownField(parcel, header);
               } else {
                  text = ParcelReader.readStringField(parcel, header);
               }
            } else {
               secondValue = ParcelReader.readIntField(parcel, header);
            }
         } else {
            firstValue = ParcelReader.readIntField(parcel, header);
         }
      }

      ParcelReader.finishObjectHeader(parcel, end);
      return new zzen(firstValue, secondValue, text);
   }
}
