// Stand-in for a group of ConstraintLayout's old solver (ConstraintWidgetGroup of constraintlayout
// 1.1, not in the served constraintlayout-core) as ConstraintSolver fills it: its widgets, the
// candidates measured on each axis, the widgets each axis places in its second pass, the measured
// size per axis, and whether the group can be solved directly. skipSolver is the second constructor
// argument (0: no).
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ChainRun {
    public final List<ConstraintWidget> widgets;
    public final boolean skipSolver;
    public final ArrayList<ConstraintWidget> horizontalCandidates = new ArrayList<>();
    public final ArrayList<ConstraintWidget> verticalCandidates = new ArrayList<>();
    public final HashSet<ConstraintWidget> horizontalWidgets = new HashSet<>();
    public final HashSet<ConstraintWidget> verticalWidgets = new HashSet<>();
    public final int[] sizes = new int[2];
    public boolean valid = true;

    public ChainRun(List<ConstraintWidget> widgets) {
        this(widgets, 0);
    }

    public ChainRun(List<ConstraintWidget> widgets, int skipSolver) {
        this.widgets = widgets;
        this.skipSolver = skipSolver != 0;
    }
}
