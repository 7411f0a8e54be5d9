/*
 * Listens for spinner selections on behalf of a DropdownHost and un-hides the selection in the
 * host's list popup. Clearing the selection is ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener
{
    public final DropdownHost hostReference;
    
    public SpinnerSelectionListener(final DropdownHost hostReference) {
        this.hostReference = hostReference;
    }
    
    @Override
    public final void onItemSelected(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        // -1 is AdapterView.INVALID_POSITION. A real position un-hides the list selection, but
        // only when the host currently has a popup.
        if (n != -1) {
            final ListPopup modalListPopup = this.hostReference.popup;
            if (modalListPopup != null) {
                modalListPopup.setListSelectionHidden(false);
            }
        }
    }
    
    @Override
    public final void onNothingSelected(final AdapterView<?> adapterView) {
    }
}
