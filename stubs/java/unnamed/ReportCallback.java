// Stand-in for the Google Mobile Ads SDK's timed-event callback; its message sink holds it.
package unnamed;

public interface ReportCallback {
    void onTimedEvent(long startTime, String eventName, long duration);

    /** Holds the callback. */
    class MessageSink {
        public final ReportCallback callback;

        public MessageSink(ReportCallback callback) {
            this.callback = callback;
        }
    }
}
