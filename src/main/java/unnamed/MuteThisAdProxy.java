/*
 * Binder proxy for the remote mute listener interface; onMuted sends an obtained parcel as
 * transaction code 1.
 */
package unnamed;

import android.os.IBinder;

public final class MuteThisAdProxy extends RemoteProxyBase implements MuteListener {

    public MuteThisAdProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IMuteThisAdListener");
    }

    @Override
    public final void onMuted() {
        sendTransaction(obtainParcel(), 1);
    }
}
