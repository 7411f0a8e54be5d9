// Stand-in for the Firebase Analytics (measurement) part that AnalyticsEventTask (kind 1) logs an
// "_err" event for (the first commit calls it EventLogger, a name the AppConfig library's stand-in
// already has): it holds its host.
package unnamed;

public class ErrorEventLogger {
    public final Object host;

    public ErrorEventLogger(Object host) {
        this.host = host;
    }
}
