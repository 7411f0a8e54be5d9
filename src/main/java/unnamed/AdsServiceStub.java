/*
 * Unpacks incoming Binder transactions for the ads request service and hands them to the request
 * methods of the concrete subclass. Transaction code 1 reads a zzbve request and code 3 reads a
 * zzbvi request. Each request is followed in the parcel by a strong binder for the response
 * listener, which becomes an er3. The call goes through a cast to i85, so any subclass must also
 * be an i85. Codes other than 1, 2 and 3 return false and leave the reply untouched.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzbve;
import com.google.android.gms.internal.ads.zzbvi;

public abstract class AdsServiceStub extends RemoteStub implements br3
{
    public AdsServiceStub() {
        super("com.google.android.gms.ads.internal.request.IAdsService");
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        // Stays null when the caller sent a null listener binder, and the request method then
        // receives null.
        er3 listener = null;
        if (code != 1)
        {
            if (code != 2)
            {
                if (code != 3)
                {
                    return false;
                }
                zzbvi request = (zzbvi) ParcelUtil.a(data, zzbvi.CREATOR);
                // The request parcelable comes before the listener binder, so the reads must stay
                // in this order to match how the caller wrote the parcel.
                IBinder b = data.readStrongBinder();
                if (b != null)
                {
                    IInterface queryLocalInterface = b.queryLocalInterface("com.google.android.gms.ads.internal.request.IAdsServiceResponseListener");
                    // If the binder lives in this process, queryLocalInterface returns the er3
                    // object itself; otherwise the remote binder is wrapped in a cr3 proxy.
                    listener = queryLocalInterface instanceof er3 ? (er3)queryLocalInterface : new cr3(b);
                }
                ParcelUtil.b(data);
                ((i85) this).M1(request, listener);
            }
            else
            {
                zzbve request = (zzbve) ParcelUtil.a(data, zzbve.CREATOR);
                IBinder b = data.readStrongBinder();
                if (b != null)
                {
                    IInterface queryLocalInterface = b.queryLocalInterface("com.google.android.gms.ads.internal.request.IAdsServiceResponseListener");
                    if (queryLocalInterface instanceof er3)
                    {
                        er3 localListener = (er3)queryLocalInterface;
                    }
                }
                ParcelUtil.b(data);
            }
        }
        else
        {
            zzbve request = (zzbve) ParcelUtil.a(data, zzbve.CREATOR);
            IBinder binder = data.readStrongBinder();
            if (binder != null)
            {
                IInterface iInterface3 = binder.queryLocalInterface("com.google.android.gms.ads.internal.request.IAdsServiceResponseListener");
                listener = iInterface3 instanceof er3 ? (er3)iInterface3 : new cr3(binder);
            }
            ParcelUtil.b(data);
            ((i85) this).F3(request, listener);
        }
        // A handled code answers with an empty reply that carries only the no-exception marker.
        reply.writeNoException();
        return true;
    }
}
