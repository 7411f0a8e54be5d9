// Stand-in for the Google Mobile Ads SDK's walk over the ad configs of a response, in order.
package unnamed;

import java.util.Iterator;

public class SessionCursor {
    public final ConfigProvider request;
    public final Object reporter;
    public final ResultFuture result;
    private final Iterator<SessionManager> entries;

    public SessionCursor(ConfigProvider request, Object reporter, ResultFuture result) {
        this.request = request;
        this.reporter = reporter;
        this.result = result;
        this.entries = request.config.entries.iterator();
    }

    public synchronized boolean hasNext() {
        return entries.hasNext();
    }

    public synchronized SessionManager next() {
        return entries.hasNext() ? entries.next() : null;
    }
}
