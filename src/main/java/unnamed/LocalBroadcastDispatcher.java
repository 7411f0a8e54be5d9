/*
 * Receives a broadcast and forwards it to each receiver in the shared registry whose IntentFilter
 * lists the intent's action. The registry's lock is held for both the matching and the delivery.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class LocalBroadcastDispatcher extends BroadcastReceiver {
    public final ReceiverRegistry registry;

    public LocalBroadcastDispatcher(ReceiverRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        ReceiverRegistry lockedRegistry = this.registry;
        synchronized (lockedRegistry) {
            // Matches are collected first and delivered afterwards, so a receiver that changes the
            // registry map during delivery does not disturb the entry iteration.
            ArrayList<BroadcastReceiver> matched = new ArrayList<>();
            Set<Map.Entry<BroadcastReceiver, IntentFilter>> entries = lockedRegistry.receivers.entrySet();

            for (Map.Entry<BroadcastReceiver, IntentFilter> entry : entries) {
                // Only the action is compared; the filter's categories, data and type are not
                // consulted here.
                if (entry.getValue().hasAction(intent.getAction())) {
                    matched.add(entry.getKey());
                }
            }

            int count = matched.size();

            for (int index = 0; index < count; ++index) {
                matched.get(index).onReceive(context, intent);
            }

        }
    }

}
