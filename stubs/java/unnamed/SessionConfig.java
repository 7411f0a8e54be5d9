// Stand-in for a session config: a payload (for the Google Mobile Ads SDK's ad configs) and a time-out in ms
// (for the measurement session), held as set.
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public class SessionConfig {
    public Object payload;
    public final AtomicLong timeout = new AtomicLong();
}
