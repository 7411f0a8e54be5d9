// Stand-in for a renamed Material Components internal: the item click listener of
// AutoCompleteDropdown's popup; puts the clicked item into the field and closes the popup.
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    public final AutoCompleteDropdown owner;

    public DropdownItemClickListener(AutoCompleteDropdown owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AutoCompleteDropdown.applySelection(owner, parent.getItemAtPosition(position));
        owner.popup.dismiss();
    }
}
