// Stand-in for the Google Mobile Ads SDK's set of pipeline stages.
package unnamed;

import java.util.Set;

public class StageSet {
    public final Set<TaskConfig> stages;

    public StageSet(Set<TaskConfig> stages) {
        this.stages = stages;
    }
}
