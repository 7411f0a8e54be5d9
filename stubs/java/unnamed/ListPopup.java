// Stand-in for the drop-down list a popup host shows (AppCompat's DropDownListView, package-private),
// as SpinnerSelectionListener uses it: it keeps whether its list selection is hidden.
package unnamed;

public class ListPopup {
    public boolean listSelectionHidden;

    public void setListSelectionHidden(boolean hidden) {
        listSelectionHidden = hidden;
    }
}
