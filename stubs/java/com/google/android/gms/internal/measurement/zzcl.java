// Stand-in for the Firebase Analytics (measurement) start-up parameters handed to the measurement
// service: the two versions, whether the remote module is older, three optional strings, the
// start-up bundle and the application flags.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class zzcl {

    public final long clientVersion;
    public final int moduleVersion;
    public final boolean remoteIsOlder;
    public final String first;
    public final String second;
    public final String third;
    public final Bundle bundle;
    public final int flags;

    public zzcl(long clientVersion, int moduleVersion, boolean remoteIsOlder, String first, String second,
            String third, Bundle bundle, int flags) {
        this.clientVersion = clientVersion;
        this.moduleVersion = moduleVersion;
        this.remoteIsOlder = remoteIsOlder;
        this.first = first;
        this.second = second;
        this.third = third;
        this.bundle = bundle;
        this.flags = flags;
    }
}
