/*
 * Loads one request's items through adapters and gathers their outcome in a shared ResultFuture.
 * start stores the request, builds a SessionCursor and passes each item it yields to processItem.
 * processItem picks an adapter, applies a timeout and hands the future to the reporter and to an
 * ItemResultCallback. processItem reads currentRequest, which start assigns first.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdLoadQueue {

    public final AdapterRegistry adapterRegistry;
    public final ScheduledExecutorService scheduler;

    public ConfigProvider currentRequest;
    public final DownloadTaskTracker reporter;

    public final ResultFuture resultFuture = new ResultFuture();
    public final EventSink eventSink;
    public SessionCursor loader;

    public final Executor executor;

    public final AtomicBoolean started = new AtomicBoolean();

    public AdLoadQueue(ConfigValue executor, ScheduledExecutorService scheduler, AdapterRegistry adapterRegistry, DownloadTaskTracker reporter, EventSink eventSink) {
        this.executor = executor;
        this.scheduler = scheduler;
        this.adapterRegistry = adapterRegistry;
        this.reporter = reporter;
        this.eventSink = eventSink;
    }

    /**
     * A null item is ignored. Adapter names are tried in order, and the first adapter registered
     * for the item's format whose canLoad accepts the request is used; later names are never
     * asked.
     */
    public final void processItem(final SessionManager item) {
        if (item == null) {
            return;
        }
        ListenableFuture future = null;
        synchronized (this) {
            Iterator it = item.adapterNames.iterator();
            while (it.hasNext()) {
                AdLoadAdapter adapter = this.adapterRegistry.findAdapter(item.format, (String) it.next());
                if (adapter != null && adapter.canLoad(currentRequest, item)) {
                    ListenableFuture result = adapter.load(currentRequest, item);
                    future = Futures.withTimeout(result, item.timeoutMillis, TimeUnit.MILLISECONDS, scheduler);
                    break;
                }
            }
            // No adapter could take the item
            if (future == null) {
                // When no adapter can take the item, error code 3 is delivered through an
                // already-failed future, so the reporting and callback below run the same way as
                // for a real load.
                AdapterError error = new AdapterError(3);
                future = new FailedFuture(error);
            }
        }
        // Runs outside the lock, with either the timed load or the failed future.
        reporter.enqueue(currentRequest, item, future, eventSink);
        Futures.addCallback(future, new ItemResultCallback(this, item), executor);
    }

    public final synchronized ResultFuture start(ConfigProvider request) {
        // getAndSet lets only the first call do any work; later calls just return the same
        // resultFuture.
        if (!this.started.getAndSet(true)) {
            // With no config entries, the result completes at once with RequestError code 3, and
            // nothing is stored or reported.
            if (request.config.entries.isEmpty()) {
                this.resultFuture.complete(new RequestError(3, AdRequestController.describe(request)));
            } else {
                currentRequest = request;
                loader = new SessionCursor(request, this.reporter, this.resultFuture);
                reporter.start(request.config.entries);
                while (loader.hasNext()) {
                    processItem(loader.next());
                }
            }
        }
        return this.resultFuture;
    }
}
