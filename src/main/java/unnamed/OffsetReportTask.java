/*
 * Runnable that, when run, passes a timed event's start time, name and duration to the callback
 * held by the given message sink.
 */
package unnamed;

import com.google.android.exoplayer2.util.Util;

public final class OffsetReportTask implements Runnable {

    public final ReportCallback.MessageSink reporter;

    public final String eventName;

    public final long startTime;
    public final long duration;

    @Override
    public final void run() {
        // The callback is read when the task runs, not when it is built.
        ReportCallback callback = reporter.callback;
        int sdkInt = Util.SDK_INT;
        callback.onTimedEvent(startTime, eventName, duration);
    }

    public OffsetReportTask(ReportCallback.MessageSink reporter, String eventName, long startTime, long duration) {
        this.reporter = reporter;
        this.eventName = eventName;
        this.startTime = startTime;
        this.duration = duration;
    }
}
