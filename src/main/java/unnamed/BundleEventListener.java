/*
 * Callback that receives a Bundle result together with its request key.
 */
package unnamed;

import android.os.Bundle;

public interface BundleEventListener {
    void onResult(String requestKey, Bundle bundle);
}
