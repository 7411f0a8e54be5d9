// Stand-in for an unidentified renamed library class: the receivers registered with their filters (LocalBroadcastDispatcher).
package unnamed;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import java.util.HashMap;

public class ReceiverRegistry {
    public final HashMap<BroadcastReceiver, IntentFilter> receivers = new HashMap<>();
}
