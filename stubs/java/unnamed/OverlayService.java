// Stand-in for a renamed Play Core (display overlay) binder interface of the overlay service (ServiceConnectedTask).
package unnamed;

import android.os.IInterface;

public interface OverlayService extends IInterface {
}
