/*
 * Abstracts reading the time and creating handlers, so callers can use DEFAULT_CLOCK or supply
 * another implementation.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.util.HandlerWrapper;

public interface ClockProvider {
    DefaultClock DEFAULT_CLOCK = new DefaultClock();

    HandlerWrapper createHandler(Looper looper, Handler.Callback callback);

    long now();
}
