// Stand-in for ExoPlayer's display-info callback of its network type observer (a private class of
// the served exoplayer NetworkTypeObserver, which NetworkTypeReceiver renames): on a display-info
// change it tells the monitor the network type, 5G non-standalone when the display overrides the
// network type to NR (NSA, NSA mmWave or advanced), else 4G.
package unnamed;

import android.annotation.TargetApi;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

import com.google.android.exoplayer2.C;

@TargetApi(31)
public class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final NetworkMonitor owner;

    public DisplayInfoCallback(NetworkMonitor owner) {
        this.owner = owner;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo displayInfo) {
        int override = displayInfo.getOverrideNetworkType();
        boolean nr = override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
                || override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA_MMWAVE
                || override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED;
        NetworkMonitor.updateNetworkType(owner, nr ? C.NETWORK_TYPE_5G_NSA : C.NETWORK_TYPE_4G);
    }
}
