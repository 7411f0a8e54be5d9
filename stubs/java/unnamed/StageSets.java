// Stand-in for the Google Mobile Ads SDK's default stage set: every request pipeline stage.
package unnamed;

import java.util.EnumSet;

public final class StageSets {
    private StageSets() {
    }

    public static final StageSet DEFAULT = new StageSet(EnumSet.of(TaskConfig.GMS_SIGNALS, TaskConfig.BUILD_URL,
            TaskConfig.HTTP, TaskConfig.PRE_PROCESS));
}
