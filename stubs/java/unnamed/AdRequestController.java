// Stand-in for the Google Mobile Ads SDK's ad request controller: holds its collaborators; describe gives the
// text of an empty response.
package unnamed;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public class AdRequestController {
    public final Context context;
    public final Object scheduler;
    public final Object tracker;
    public final AdSettings settings;
    public final Object eventSink;
    public final RequestQueue requestQueue;
    public final AdapterRegistry adapterRegistry;
    public final Object executorService;
    public final ScheduledExecutorService scheduledExecutor;
    public final AdClient client;
    public final LoggerProvider logger;
    public final Object adLoadQueue;

    public AdRequestController(Context context, Object scheduler, Object tracker, AdSettings settings, Object eventSink,
            RequestQueue requestQueue, AdapterRegistry adapterRegistry, Object executorService,
            ScheduledExecutorService scheduledExecutor, AdClient client, LoggerProvider logger, Object adLoadQueue) {
        this.context = context;
        this.scheduler = scheduler;
        this.tracker = tracker;
        this.settings = settings;
        this.eventSink = eventSink;
        this.requestQueue = requestQueue;
        this.adapterRegistry = adapterRegistry;
        this.executorService = executorService;
        this.scheduledExecutor = scheduledExecutor;
        this.client = client;
        this.logger = logger;
        this.adLoadQueue = adLoadQueue;
    }

    public static String describe(ConfigProvider request) {
        ConfigSection info = request.response != null ? request.response.info : null;
        return "No ad config in the response" + (info != null ? " to query " + info.queryId : "") + ".";
    }
}
