// Stand-in for the default ClockProvider (ClockProvider.DEFAULT_CLOCK): the system clock, with
// handlers made by ExoPlayer's SystemClock.
package unnamed;

import android.os.Handler;
import android.os.Looper;
import com.google.android.exoplayer2.util.HandlerWrapper;
import com.google.android.exoplayer2.util.SystemClock;

public final class DefaultClock extends SystemClock implements ClockProvider {

    public DefaultClock() {}

    @Override
    public HandlerWrapper createHandler(Looper looper, Handler.Callback callback) {
        return super.createHandler(looper, callback);
    }

    /** Milliseconds since boot, counting deep sleep. */
    @Override
    public long now() {
        return elapsedRealtime();
    }
}
