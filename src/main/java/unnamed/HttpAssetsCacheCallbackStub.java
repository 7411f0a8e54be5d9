/*
 * Binder stub for the HTTP assets cache callback interface. Transaction code 1 unpacks a file
 * descriptor and passes it to the callback, and other codes return false.
 */
package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;

public abstract class HttpAssetsCacheCallbackStub extends BinderBase {
  public HttpAssetsCacheCallbackStub() {
    super("com.google.android.gms.ads.internal.httpcache.IHttpAssetsCacheCallback");
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply) {
    switch (code) {
      case 1:
        {
          ParcelFileDescriptor descriptor =
              (ParcelFileDescriptor) ParcelUtil.readTyped(data, ParcelFileDescriptor.CREATOR);
          ParcelUtil.enforceNoDataAvail(data);
          ((HttpAssetsCacheCallbackImpl) this).callback.onFileReceived(descriptor);
          return true;
        }
      default:
        return false;
    }
  }
}
