package unnamed;

import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzq;

public final class EventSendTask implements Runnable {
    public final zzaw event;
    public final zzq params;
    public final boolean useBundle;
    public final g47 service;

    public EventSendTask(g47 service, zzq params, boolean useBundle, zzaw event) {
        this.service = service;
        this.params = params;
        this.useBundle = useBundle;
        this.event = event;
    }

    @Override
    public final void run() {
        // When service.y is null, the event is logged and dropped.
        bf5 remoteService = this.service.y;
        if (remoteService == null) {
            fn5 logger = ((cg6) this.service.v).C;
            cg6.j(logger);
            logger.A.a("Discarding data. Failed to send event to service");
            return;
        }

        bf1.i(this.params);
        // With useBundle set, null is passed instead of the event.
        this.service.k(remoteService, this.useBundle ? null : this.event, this.params);
        this.service.s();
    }
}
