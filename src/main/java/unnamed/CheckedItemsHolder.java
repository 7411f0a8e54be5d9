/*
 * Pairs a set of checked positions with the items at those positions. At construction it copies
 * only the checked entries into its own SparseArray, while isChecked reads the selection flags
 * directly.
 */
package unnamed;

import android.util.SparseArray;

import java.util.Objects;

public final class CheckedItemsHolder {

    public final SparseArray items;
    public final CheckedPositions selection;

    public final boolean isChecked(int pos) {
        return this.selection.flags.get(pos);
    }

    public CheckedItemsHolder(CheckedPositions selection, SparseArray items) {
        this.selection = selection;

        SparseArray sparseArray = new SparseArray(selection.flags.size());
        for (int i = 0; i < selection.flags.size(); i++) {
            int pos = selection.keyAt(i);
            CheckedItem checkedItem = (CheckedItem) items.get(pos);
            // Every checked position must have an item in the source array. A missing one makes
            // construction fail with NullPointerException.
            Objects.requireNonNull(checkedItem);
            sparseArray.append(pos, checkedItem);
        }
        this.items = sparseArray;
    }


}
