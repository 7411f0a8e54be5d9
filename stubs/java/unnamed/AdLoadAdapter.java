// Stand-in for the Google Mobile Ads SDK's adapter that loads one ad config: whether it can, and the load.
package unnamed;

import android.os.IInterface;

import com.google.common.util.concurrent.ListenableFuture;

public interface AdLoadAdapter extends IInterface {
    boolean canLoad(ConfigProvider request, SessionManager config);

    ListenableFuture load(ConfigProvider request, SessionManager config);
}
