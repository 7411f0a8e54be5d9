// Stand-in for the event scheduler interface of the Firebase transport runtime (renamed internal;
// not served) that ExecutorDispatcher implements: dispatch hands an event for a destination over,
// to report to the callback when done.
package unnamed;

public interface EventDispatcher {
    void dispatch(Destination destination, OutgoingEvent event, DispatchCallback callback);
}
