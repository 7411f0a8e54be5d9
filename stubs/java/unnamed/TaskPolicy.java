// Stand-in for the Google Mobile Ads SDK's task policy type that TaskChainFactory holds.
package unnamed;

public interface TaskPolicy {
}
