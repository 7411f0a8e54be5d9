/*
 * Adapts a RemoteService to BaseAdapter. bindActivity asks the service to show, passing the
 * activity in a wrapper and a shared callback stub, and getInfo wraps the service's ad info. A
 * RemoteException is logged and not rethrown.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

public final class RemoteAdAdapter extends BaseAdapter {
    public final RemoteService service;
    public final CallbackStub callbackStub = new CallbackStub();

    @Override
    public final void bindActivity(Activity activity) {
        try {
            // Lets the compiler accept the RemoteException handler.
            if (false) {
                throw (RemoteException) null;
            }
            // The same callbackStub instance is passed on every call.
            this.service.show(new ActivityWrapper<>(activity), this.callbackStub);
        } catch (RemoteException e) {
            Logger2.error("#007 Could not call remote method.", e);
        }

    }

    @Override
    public final AdInfo getInfo() {
        RemoteAdInfo result;
        try {
            // Lets the compiler accept the RemoteException handler.
            if (false) {
                throw (RemoteException) null;
            }
            result = this.service.getAdInfo();
        } catch (RemoteException e) {
            Logger2.error("#007 Could not call remote method.", e);
            // After a failure getInfo still returns an AdInfo, built from null.
            result = null;
        }

        return new AdInfo(result);
    }

    public RemoteAdAdapter(RemoteService service) {
        this.service = service;

    }

}
