// Stand-in for a guideline of ConstraintLayout's old solver (Guideline of constraintlayout 1.1, not
// in the served constraintlayout-core): a widget ConstraintSolver never measures as a candidate.
package unnamed;

public class Guideline extends ConstraintWidget {
}
