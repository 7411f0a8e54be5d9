// Stand-in for Firebase datatransport's runtime service (TransportRuntime) that
// CompositeProviderFactory builds: two clocks, scheduler, uploader and initializer, held as given.
package unnamed;

public class RuntimeService {
    public final TimeSource wallClock;
    public final TimeSource monotonicClock;
    public final EventScheduler scheduler;
    public final EventUploader uploader;
    public final StartupInitializer initializer;

    public RuntimeService(TimeSource wallClock, TimeSource monotonicClock, EventScheduler scheduler,
            EventUploader uploader, StartupInitializer initializer) {
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.scheduler = scheduler;
        this.uploader = uploader;
        this.initializer = initializer;
    }
}
