package unnamed;

import android.os.Bundle;

public final class LogEventTask2 extends SafeRunnable {
    public final Long timestamp;
    public final String origin;
    public final String name;
    public final Bundle params;
    public final boolean internal;
    public final boolean realtime;
    public final MeasurementHost owner;

    /**
     * This constructor always leaves timestamp null, so execute uses startWallTime. realtime is
     * always true.
     */
    public LogEventTask2(MeasurementHost host, String origin, String name, Bundle bundle, boolean internal) {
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
        // The service is checked when the task runs, not when it was queued, and a missing service
        // throws.
        IMeasurementService2 measurementService = this.owner.measurementService;
        ObjectChecks.checkNotNull(measurementService);
        measurementService.logEvent(this.origin, this.name, this.params, this.internal, this.realtime, time);
    }
}
