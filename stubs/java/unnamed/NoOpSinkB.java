// Stand-in for a renamed Google Mobile Ads SDK class: an EventSink that ignores every event
// (EventSink.NO_OP_SECOND).
package unnamed;

public final class NoOpSinkB extends EventSink {
    public NoOpSinkB() {
    }

    @Override
    public void onEvent(long firstMask, Object firstArg0) {
    }

    @Override
    public void onEventWithArgs(long firstMask, Object firstArg0, Object secondArg0) {
    }
}
