// Not a stand-in: a same-package door to the package-private constructor of play-services-basement's
// zzs (the served class). ServiceInfoCreator is zzs's parcel creator moved out of this package, so it
// can no longer call that constructor itself.
package com.google.android.gms.common;

import android.os.IBinder;

public final class ServiceInfoAccess {
    private ServiceInfoAccess() {
    }

    public static zzs newServiceInfo(String name, IBinder binder, boolean firstFlag, boolean secondFlag) {
        return new zzs(name, binder, firstFlag, secondFlag);
    }
}
