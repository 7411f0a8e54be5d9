// Stand-in for the anchor-bound resolution node of ConstraintLayout's old solver (ResolutionAnchor's
// anchor side, not in the served constraintlayout-core) as ConstraintSolver reads it: a
// ResolutionNode that knows the anchor it belongs to.
package unnamed;

public class ResolutionDimension extends ResolutionNode {
    public final ConstraintAnchor anchor;

    public ResolutionDimension(ConstraintAnchor anchor) {
        this.anchor = anchor;
    }
}
