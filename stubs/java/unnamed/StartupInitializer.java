// Stand-in for the start-up (work) initializer type of Firebase datatransport's runtime service
// (TransportRuntime).
package unnamed;

public interface StartupInitializer {
}
