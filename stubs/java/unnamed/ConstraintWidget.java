// Stand-in for a widget of ConstraintLayout's old solver (ConstraintWidget of constraintlayout 1.1,
// whose fields the served constraintlayout-core no longer has), with the members AppHelpers uses:
// anchors in the order left, right, top, bottom (2 * axis and 2 * axis + 1), the parent, each
// axis's dimension behaviour (3: match constraint), the ratio, and each axis's match-constraint
// default, min and max.
package unnamed;

public class ConstraintWidget {
    public final ConstraintAnchor left = new ConstraintAnchor();
    public final ConstraintAnchor right = new ConstraintAnchor();
    public final ConstraintAnchor top = new ConstraintAnchor();
    public final ConstraintAnchor bottom = new ConstraintAnchor();
    public final ConstraintAnchor[] anchors = {left, right, top, bottom};
    public ConstraintWidget parent;
    public final int[] dimensionBehaviors = new int[2];
    public float dimensionRatio;
    public int horizontalDefault;
    public int horizontalMin;
    public int horizontalMax;
    public int verticalDefault;
    public int verticalMin;
    public int verticalMax;
    public int width;
    public int height;

    /** The size along axis 0 (width) or 1 (height). */
    public int getLength(int axis) {
        return axis == 0 ? width : height;
    }
}
