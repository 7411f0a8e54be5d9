// Stand-in for the Google Mobile Ads SDK's provider of its version info: holds and provides it.
package unnamed;

import com.google.android.gms.internal.ads.zzcbt;

public class VersionInfoProvider implements Provider3 {
    public final zzcbt versionInfo;

    public VersionInfoProvider(zzcbt versionInfo) {
        this.versionInfo = versionInfo;
    }

    public zzcbt provide() {
        return versionInfo;
    }

    @Override
    public Object get() {
        return versionInfo;
    }
}
