/*
 * Holds an optional media metrics log session id. On API 31 and above it is wrapped in a
 * SessionIdHolder; below that, only the no-argument constructor, with no holder, is allowed. The
 * static block runs the constructor that fits the platform level when the class loads.
 */
package unnamed;

import android.media.metrics.LogSessionId;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

public final class MediaMetricsWrapper {

    public static final class SessionIdHolder {
        /**
         * Set to 0; reading it in the outer static block loads this class and runs its static
         * initializer.
         */
        public static final int NOT_SET;

        public final LogSessionId logSessionId;

        static {
            NOT_SET = 0;
            LogSessionId none = LogSessionId.LOG_SESSION_ID_NONE;
        }

        public SessionIdHolder(LogSessionId logSessionId) {
            this.logSessionId = logSessionId;
        }
    }

    static {
        // Below API 31 an instance with no holder is created; otherwise SessionIdHolder is loaded
        // through NOT_SET.
        if (Util.SDK_INT < 31) {
            new MediaMetricsWrapper();
        } else {
            int i = SessionIdHolder.NOT_SET;
        }
    }

    public final SessionIdHolder sessionHolder;

    public MediaMetricsWrapper() {
        this((SessionIdHolder) null);
        // checkState throws IllegalStateException on API 31 and above, so this constructor is only
        // valid on older platforms.
        Assertions.checkState(Util.SDK_INT < 31);
    }

    public MediaMetricsWrapper(LogSessionId logSessionId) {
        this(new SessionIdHolder(logSessionId));
    }

    public MediaMetricsWrapper(SessionIdHolder sessionIdHolder) {
        this.sessionHolder = sessionIdHolder;
    }

}
