// Stand-in for the event scheduler type of Firebase datatransport's runtime service (TransportRuntime).
package unnamed;

public interface EventScheduler {
}
