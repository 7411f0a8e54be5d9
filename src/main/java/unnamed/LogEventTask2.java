/*
 * Task that logs one event through the owner's measurement service when run. The only constructor
 * leaves timestamp null, so execute uses the base class startWallTime, and it always marks the
 * event realtime.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;

public final class LogEventTask2 extends SafeRunnable {
    public final Long timestamp;
    public final String origin;
    public final String name;
    public final Bundle params;
    public final boolean internal;
    public final boolean realtime;
    public final ErrorTracker owner;

    public LogEventTask2(ErrorTracker host, String origin, String name, Bundle bundle, boolean internal) {
        super(host, true);
        this.owner = host;
        this.timestamp = null;
        this.origin = origin;
        this.name = name;
        this.params = bundle;
        this.internal = internal;
        this.realtime = true;
    }

    @Override
    public final void execute() {
        Long l = this.timestamp;
        long time = l == null ? this.startWallTime : l.longValue();
        IMeasurementService measurementService = this.owner.measurementService;
        // Fails fast with a NullPointerException when the owner has no measurement service yet,
        // instead of logging.
        Preconditions.checkNotNull(measurementService);
        measurementService.logEvent(this.origin, this.name, this.params, this.internal, this.realtime, time);
    }
}
