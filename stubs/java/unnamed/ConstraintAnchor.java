// Stand-in for an anchor of ConstraintLayout's old solver (ConstraintAnchor of constraintlayout
// 1.1, whose fields the served constraintlayout-core no longer has): its resolution node.
package unnamed;

public class ConstraintAnchor {
    public final ResolutionNode resolutionNode = new ResolutionNode();
}
