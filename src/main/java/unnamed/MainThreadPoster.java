/*
 * Holds host callbacks, a Handler, and an AudioTrackCallback built with a reference back to this
 * object.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadPoster {

    public final HostCallbacks host;

    public final Handler handler;

    public final AudioTrackCallback deferredTask;

    public MainThreadPoster(HostCallbacks host) {
        this.host = host;
        // The Handler binds to the Looper of the thread that runs this constructor, so that thread
        // must have a Looper.
        this.handler = new Handler(Looper.myLooper());
        this.deferredTask = new AudioTrackCallback(this);
    }
}
