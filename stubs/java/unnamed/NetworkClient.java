// Stand-in for a service type of the small library AppConfig configures (unidentified, not served):
// the NetworkClient part of its configuration. No members are called on it here.
package unnamed;

public interface NetworkClient {
}
