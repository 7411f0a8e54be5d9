// Stand-in for the Google Mobile Ads SDK's signal of the adapters' versions: holds the bundle.
package unnamed;

import android.os.Bundle;

public class AdapterInfoSignal {
    public final Bundle adapterInfos;

    public AdapterInfoSignal(Bundle adapterInfos) {
        this.adapterInfos = adapterInfos;
    }
}
