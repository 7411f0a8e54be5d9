/*
 * Runnable that sends one measurement event, with its zzq parameters, through the client's remote
 * service and then marks the client active.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzq;

public final class EventSendTask implements Runnable {
    public final zzaw event;
    public final zzq params;
    public final boolean useBundle;
    public final MeasurementClient service;

    public EventSendTask(MeasurementClient service, zzq params, boolean useBundle, zzaw event) {
        this.service = service;
        this.params = params;
        this.useBundle = useBundle;
        this.event = event;
    }

    @Override
    public final void run() {
        // When service.service is null, the event is logged and dropped.
        MeasurementService remoteService = this.service.service;
        if (remoteService == null) {
            SessionLogger logger = ((AppSession) this.service.host).logger;
            // The logger is initialized before its error channel is used.
            AppSession.ensureInitialized(logger);
            logger.errorChannel.log("Discarding data. Failed to send event to service");
            return;
        }

        Preconditions.checkNotNull(this.params);
        // When useBundle is set, null goes in place of the event. markActive() runs only after a
        // send attempt and never on the discard path.
        this.service.sendEvent(remoteService, this.useBundle ? null : this.event, this.params);
        this.service.markActive();
    }
}
