// Stand-in for the Google Mobile Ads SDK's event-listener module: a fresh set of listeners.
package unnamed;

public class EventListenerModule extends ListenerModule {
}
