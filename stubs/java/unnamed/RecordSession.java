// Stand-in for the Google Mobile Ads SDK session that SessionFactory2 builds: recorder, handler and clock.
package unnamed;

import android.os.Handler;

public class RecordSession {
    public final Recorder2 recorder;
    public final Handler handler;
    public final Clock clock;

    public RecordSession(Recorder2 recorder, Handler handler, Clock clock) {
        this.recorder = recorder;
        this.handler = handler;
        this.clock = clock;
    }
}
