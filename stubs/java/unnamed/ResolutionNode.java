// Stand-in for the resolution node of ConstraintLayout's old solver (ResolutionAnchor, not in the
// served constraintlayout-core): the node it is resolved against, the margin from it, and its
// state (1: resolved).
package unnamed;

public class ResolutionNode {
    public ResolutionNode target;
    public int margin;
    public int strength;
}
