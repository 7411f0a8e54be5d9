// Stand-in for the Google Mobile Ads SDK's device signal source.
package unnamed;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public class DeviceSource extends SignalSourceBase {
    public DeviceSource(SignalHelper helper, Context context, ScheduledExecutorService executor, Object executorService,
            int code, boolean first, boolean second) {
        super(helper, context, executor, executorService, code, first, second);
    }
}
