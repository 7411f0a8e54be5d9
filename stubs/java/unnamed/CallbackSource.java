// Stand-in for an unidentified renamed library class: a source that reports events to its listeners (ListenerBinding).
package unnamed;

public class CallbackSource {
    public interface Listener {
        void onCallback(CallbackSource source, CallbackEvent event);
    }
}
