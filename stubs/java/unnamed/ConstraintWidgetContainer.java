// Stand-in for the root widget of ConstraintLayout's old solver (ConstraintWidgetContainer of
// constraintlayout 1.1, not in the served constraintlayout-core) as ConstraintSolver lays it out:
// its children, the optimization flags (0x20: direct resolution), the runs found, whether the direct
// pass solved everything, and the sizes it fixed.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ConstraintWidgetContainer extends ConstraintWidget {
    public final List<ConstraintWidget> children = new ArrayList<>();
    public int measureFlags;
    public final ArrayList<ChainRun> runs = new ArrayList<>();
    public boolean solvedOptimally;
    public boolean needsHorizontalSolve;
    public boolean horizontalFixed;
    public boolean verticalFixed;
    public int solvedWidth;
    public int solvedHeight;

    public void setHorizontalDimensionBehavior(int behavior) {
        dimensionBehaviors[0] = behavior;
    }

    public void setVerticalDimensionBehavior(int behavior) {
        dimensionBehaviors[1] = behavior;
    }
}
