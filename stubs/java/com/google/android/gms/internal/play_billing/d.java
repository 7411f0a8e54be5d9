// Stand-in for an obfuscated Play Billing Library (not served) binder stub base: a Binder that is its own interface under the given descriptor (BillingStub, PlayBillingStub).
package com.google.android.gms.internal.play_billing;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class d extends Binder implements IInterface {
    public d(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
