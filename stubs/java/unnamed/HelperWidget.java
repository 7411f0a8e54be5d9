// Stand-in for a helper of ConstraintLayout's old solver (Helper of constraintlayout 1.1, not in the
// served constraintlayout-core): a widget that refers to widgetCount other widgets.
package unnamed;

public class HelperWidget extends ConstraintWidget {
    public ConstraintWidget[] widgets = new ConstraintWidget[4];
    public int widgetCount;
}
