// Stand-in for a widget of ConstraintLayout's old solver (ConstraintWidget of constraintlayout 1.1,
// whose fields the served constraintlayout-core no longer has), with the members AppHelpers and
// ConstraintSolver use: anchors in the order left, right, top, bottom (2 * axis and 2 * axis + 1),
// then baseline and center; the parent; position and size with their minimums; each axis's
// dimension behaviour (3: match constraint), the ratio and the side it sizes, each axis's
// match-constraint default, min and max, and bias; the baseline distance (offsetFromStart); and the
// state of ConstraintSolver's direct pass (its run, flags, and the space left on the far side).
package unnamed;

public class ConstraintWidget {
    public final ConstraintAnchor left = new ConstraintAnchor(this, ConstraintAnchor.Type.LEFT);
    public final ConstraintAnchor right = new ConstraintAnchor(this, ConstraintAnchor.Type.RIGHT);
    public final ConstraintAnchor top = new ConstraintAnchor(this, ConstraintAnchor.Type.TOP);
    public final ConstraintAnchor bottom = new ConstraintAnchor(this, ConstraintAnchor.Type.BOTTOM);
    public final ConstraintAnchor baseline = new ConstraintAnchor(this, ConstraintAnchor.Type.BASELINE);
    public final ConstraintAnchor center = new ConstraintAnchor(this, ConstraintAnchor.Type.CENTER);
    public final ConstraintAnchor[] anchors = {left, right, top, bottom, baseline, center};
    public ConstraintWidget parent;
    public final int[] dimensionBehaviors = new int[2];
    public float dimensionRatio;
    public int dimensionRatioSide;
    public int horizontalDefault;
    public int horizontalMin;
    public int horizontalMax;
    public int verticalDefault;
    public int verticalMin;
    public int verticalMax;
    public float horizontalBias = 0.5f;
    public float verticalBias = 0.5f;
    public int x;
    public int y;
    public int width;
    public int height;
    public int minWidth;
    public int minHeight;
    public int offsetFromStart;
    public ChainRun chainRun;
    public boolean resolvedInChain;
    public boolean solvable;
    public boolean resolved;
    public int leftSpace;
    public int topSpace;

    /** The size along axis 0 (width) or 1 (height). */
    public int getLength(int axis) {
        return axis == 0 ? width : height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** Forgets what an earlier pass resolved on every anchor. */
    public void resetSolverState() {
        for (ConstraintAnchor anchor : anchors) {
            anchor.resolutionNode.reset();
        }
    }
}
