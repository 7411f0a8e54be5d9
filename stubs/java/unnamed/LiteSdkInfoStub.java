// Stand-in for the Google Mobile Ads SDK's lite-SDK info stub: asInterface gives the local interface of a
// binder of this process, or a proxy that calls the remote one.
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzen;

public final class LiteSdkInfoStub {
    public static final String DESCRIPTOR = "com.google.android.gms.ads.internal.client.ILiteSdkInfo";

    private LiteSdkInfoStub() {
    }

    public static LiteSdkInfoBinder asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof LiteSdkInfoBinder) {
            return (LiteSdkInfoBinder) local;
        }
        return new Proxy(binder);
    }

    /** Calls code 1 (version) on the remote side; the adapter creator is not available remotely here. */
    private static final class Proxy implements LiteSdkInfo {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public zzen getLiteSdkVersion() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                remote.transact(1, data, reply, 0);
                reply.readException();
                if (reply.readInt() == 0) {
                    return null;
                }
                int end = ParcelReader.validateObjectHeader(reply);
                int first = 0;
                int code = 0;
                String name = null;
                while (reply.dataPosition() < end) {
                    int header = reply.readInt();
                    switch ((char) header) {
                        case 1:
                            first = ParcelReader.readInt(reply, header);
                            break;
                        case 2:
                            code = ParcelReader.readInt(reply, header);
                            break;
                        case 3:
                            name = ParcelReader.createString(reply, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(reply, header);
                    }
                }
                ParcelReader.ensureAtEnd(reply, end);
                return new zzen(first, code, name);
            } finally {
                data.recycle();
                reply.recycle();
            }
        }

        @Override
        public AdapterCreator getAdapterCreator() {
            return null;
        }
    }
}
