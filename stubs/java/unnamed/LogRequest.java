// Stand-in for a Google datatransport client-metrics log request: its time window, per-source
// metrics, global metrics and app namespace.
package unnamed;

import java.util.List;

public final class LogRequest {

    public final RequestMetadata window;
    public final List<?> logSourceMetrics;
    public final Object globalMetrics;
    public final String appNamespace;

    public LogRequest(RequestMetadata window, List<?> logSourceMetrics, Object globalMetrics, String appNamespace) {
        this.window = window;
        this.logSourceMetrics = logSourceMetrics;
        this.globalMetrics = globalMetrics;
        this.appNamespace = appNamespace;
    }
}
