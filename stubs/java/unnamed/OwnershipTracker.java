// Stand-in for the Google Mobile Ads SDK's tracker of the requests seen by a resolver chain, with the keys it
// owns.
package unnamed;

import com.google.android.gms.internal.ads.zzbwa;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class OwnershipTracker implements ResolverHelper {
    public final Set keys;
    public final List<zzbwa> requests = new ArrayList<>();

    public OwnershipTracker(Set keys) {
        this.keys = keys;
    }

    @Override
    public synchronized void prepare(zzbwa request) {
        requests.add(request);
    }
}
