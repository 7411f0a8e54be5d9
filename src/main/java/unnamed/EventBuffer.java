/*
 * Buffers events for a delegate sink. enqueue adds events to a queue whose size is capped by a
 * configured capacity. The constructor reads an interval from configuration and schedules a
 * periodic IndexedTask, built with this buffer, on the given executor. Serialization is passed
 * straight to the delegate.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps another {@link EventSink2} and buffers events in a bounded queue; a task is
 * scheduled periodically on the given executor.
 */
public final class EventBuffer implements EventSink2 {
    public final LinkedBlockingQueue<Event3> queue;
    public final EventSink2                  delegate;
    public final int                        maxQueueSize;
    /**
     * Set the first time the cap is reached, so only one drop marker is queued while it stays set.
     */
    public final AtomicBoolean              droppedFlag;

    public EventBuffer(EventSink2 delegate, ScheduledExecutorService executor) {
        this.delegate     = delegate;
        this.queue        = new LinkedBlockingQueue<>();
        this.maxQueueSize = (int)ConfigManager.instance.flags.get(ConfigKeys.EVENT_QUEUE_CAPACITY);
        this.droppedFlag  = new AtomicBoolean(false);
        // The interval serves as both the initial delay and the period; fixed delay counts from
        // the end of each run, fixed rate from each start.
        long                     intervalMs = (int)ConfigManager.instance.flags.get(ConfigKeys.EVENT_FLUSH_INTERVAL_MS);
        final boolean fixedDelay = (boolean)ConfigManager.instance.flags.get(ConfigKeys.EVENT_FLUSH_WITH_FIXED_DELAY);
        Runnable runnable = new IndexedTask(3, this);
        if (fixedDelay) {
            executor.scheduleWithFixedDelay(runnable, intervalMs, intervalMs, TimeUnit.MILLISECONDS);
            return;
        }
        executor.scheduleAtFixedRate(runnable, intervalMs, intervalMs, TimeUnit.MILLISECONDS);
    }
    @Override
    public final void enqueue(Event3 newEvent3) {
        if (queue.size() >= maxQueueSize) {
            // Queue is full: record a single "dropped_event" marker only once
            if (!droppedFlag.getAndSet(true)) {
                Event3 dropEvent = Event3.create(
                        "dropped_event"
                );
                HashMap<String, String> extra = newEvent3.getParams();
                if (extra.containsKey("action")) {
                    dropEvent.put("dropped_action", extra.get("action"));
                }
                // The marker is offered past the cap, so the queue can briefly hold maxQueueSize
                // plus one events.
                queue.offer(dropEvent);
            }
            return;
        }
        queue.offer(newEvent3);
    }
    @Override
    public final String serialize(Event3 event) {
        return delegate.serialize(event);
    }
}
