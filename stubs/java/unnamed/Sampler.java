// Stand-in for a service type of the small library AppConfig configures (unidentified, not served):
// the Sampler part of its configuration. No members are called on it here.
package unnamed;

public interface Sampler {
}
