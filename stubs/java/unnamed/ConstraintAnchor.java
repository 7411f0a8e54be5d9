// Stand-in for an anchor of ConstraintLayout's old solver (ConstraintAnchor of constraintlayout
// 1.1, whose fields the served constraintlayout-core no longer has): the widget it belongs to, its
// side, the anchor it is connected to (null when free), its margin, and its resolution node.
package unnamed;

public class ConstraintAnchor {
    /** The sides a widget has anchors for. */
    public enum Type {
        LEFT, RIGHT, TOP, BOTTOM, BASELINE, CENTER
    }

    public final ConstraintWidget owner;
    public final Type type;
    public ConstraintAnchor target;
    public int margin;
    public final ResolutionNode resolutionNode = new ResolutionDimension(this);

    public ConstraintAnchor(ConstraintWidget owner, Type type) {
        this.owner = owner;
        this.type = type;
    }

    public int getMargin() {
        return margin;
    }
}
