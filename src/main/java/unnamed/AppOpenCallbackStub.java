/*
 * Binder stub for the callback interface whose descriptor is passed to the superclass. It accepts
 * transaction codes 1 to 5 and answers each with an exception-free reply; subclasses supply the
 * callback methods.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

public abstract class AppOpenCallbackStub extends BinderBase implements AppOpenCallback {

  public AppOpenCallbackStub() {
    super("com.google.android.gms.ads.internal.appopen.client.IAppOpenFullScreenContentCallback");
  }

  @Override
  public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) {
    // Code 3 carries a parcelable error, which is read before the parcel is finished; codes 1, 2,
    // 4 and 5 carry no data.
    if (code == 3) {
      zze error = (zze) ParcelUtil.readParcelable(parcel, zze.CREATOR);
      ParcelUtil.finishRead(parcel);
    } else if (code != 1 && code != 2 && code != 4 && code != 5) {
      return false;
    }
    reply.writeNoException();
    return true;
  }

}
