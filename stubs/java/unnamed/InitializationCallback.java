// Stand-in for the Google Mobile Ads SDK's initialization callback interface: the adapters' statuses.
package unnamed;

import android.os.IInterface;

import com.google.android.gms.internal.ads.zzbma;

import java.util.List;

public interface InitializationCallback extends IInterface {
    void onAdapterStatuses(List<zzbma> statuses);
}
