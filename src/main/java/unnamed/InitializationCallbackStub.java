/*
 * Subclasses implement onAdapterStatuses. onTransact unpacks the incoming call from the parcel,
 * runs that method and writes the reply.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.internal.ads.zzbma;

import java.util.ArrayList;

/** Binder stub that receives the adapter statuses once initialization is done. */
public abstract class InitializationCallbackStub extends BinderBase implements InitializationCallback {

  public InitializationCallbackStub() {
    super("com.google.android.gms.ads.internal" + ".initialization.IInitializationCallback");
  }

  @Override
  public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
    // Only code 1 is handled. The typed list is read, the parcel is checked, the callback runs and
    // a no-exception reply is written. Any other code returns false, so the transaction counts as
    // not handled.
    if (i == 1) {
      ArrayList<zzbma> createTypedArrayList = parcel.createTypedArrayList(zzbma.CREATOR);
      ParcelUtil.validate(parcel);
      onAdapterStatuses(createTypedArrayList);
      parcel2.writeNoException();
      return true;
    }
    return false;
  }
}
