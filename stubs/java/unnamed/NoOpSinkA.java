// Stand-in for a renamed Google Mobile Ads SDK class: an EventSink that ignores every event
// (EventSink.NO_OP_FIRST).
package unnamed;

public final class NoOpSinkA extends EventSink {
    public NoOpSinkA() {
    }

    @Override
    public void onEvent(long firstMask, Object firstArg0) {
    }

    @Override
    public void onEventWithArgs(long firstMask, Object firstArg0, Object secondArg0) {
    }
}
