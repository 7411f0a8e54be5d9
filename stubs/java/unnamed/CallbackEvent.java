// Stand-in for an unidentified renamed library class: the event a CallbackSource reports (ListenerBinding).
package unnamed;

public class CallbackEvent {
}
