// Stand-in for the popup host whose item-selected listener SpinnerSelectionListener is (AppCompat's
// ListPopupWindow, whose drop-down list field is package-private): it holds its drop-down list, null
// until one is shown.
package unnamed;

public class DropdownHost {
    public ListPopup popup;
}
