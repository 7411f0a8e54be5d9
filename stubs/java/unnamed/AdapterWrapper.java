// Stand-in for the Google Mobile Ads SDK's mediation adapter wrapper: init, and the adapter with its versions.
package unnamed;

import com.google.android.gms.internal.ads.zzbsd;

public class AdapterWrapper {
    /** A mediation adapter's versions. */
    public interface Adapter {
        zzbsd getSdkVersionInfo();

        zzbsd getAdapterVersionInfo();
    }

    public final Adapter instance;
    public boolean initialized;

    public AdapterWrapper(Adapter instance) {
        this.instance = instance;
    }

    public void init() throws AdapterException {
        initialized = true;
    }
}
