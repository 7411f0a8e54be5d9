/*
 * Binder stub for the interface named in the constructor: for transaction code 1 it reads a typed
 * zze error from the incoming parcel, checks the parcel with ParcelUtil.checkFullyRead, passes the
 * error to onAdInspectorClosed and writes a no-exception reply, while any other code returns
 * false.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

public abstract class AdInspectorClosedListenerStub extends BinderBase implements AdInspectorClosedListener
{

  public AdInspectorClosedListenerStub()
  {
    super("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
  }

  @Override
  public final boolean onTransact(int i5, Parcel parcel, Parcel parcel2)
  {
    if (i5 == 1)
    {
      zze adError = (zze)ParcelUtil.readTyped(parcel, zze.CREATOR);
      ParcelUtil.checkFullyRead(parcel);
      onAdInspectorClosed(adError);
      parcel2.writeNoException();
      return true;
    }
    return false;
  }
}
