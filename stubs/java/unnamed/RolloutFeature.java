// Stand-in for a Firebase Analytics (measurement) rollout feature flag.
package unnamed;

public interface RolloutFeature {

    void prepare();

    boolean isEnabled();
}
