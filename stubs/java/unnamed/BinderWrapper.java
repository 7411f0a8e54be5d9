// Stand-in for the Google Mobile Ads SDK's object-wrapper binder interface (its copy of gms IObjectWrapper):
// Stub.asInterface gives the local wrapper of a binder from this process, or a proxy of a remote one.
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface BinderWrapper extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    abstract class Stub extends Binder implements BinderWrapper {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static BinderWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof BinderWrapper) {
                return (BinderWrapper) local;
            }
            return new Proxy(binder);
        }
    }

    final class Proxy implements BinderWrapper {
        private final IBinder remote;

        public Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }
    }
}
