// Stand-in for the event scheduler type of a runtime service.
package unnamed;

public interface EventScheduler {
}
