// Stand-in for the resolution node of ConstraintLayout's old solver (ResolutionAnchor, not in the
// served constraintlayout-core): the node it is resolved against, the margin from it, its state
// (1: resolved), and the nodes that depend on it; reset() forgets all of them.
package unnamed;

import java.util.HashSet;

public class ResolutionNode {
    public ResolutionNode target;
    public int margin;
    public int strength;
    public final HashSet<ResolutionNode> dependents = new HashSet<>();

    public void addDependency(ResolutionNode node) {
        dependents.add(node);
    }

    public void reset() {
        target = null;
        margin = 0;
        strength = 0;
        dependents.clear();
    }
}
