// Stand-in for an unidentified renamed library class: the checked positions of a list, as position -> checked flags (CheckedItemsHolder).
package unnamed;

import android.util.SparseBooleanArray;

public class CheckedPositions {
    public final SparseBooleanArray flags = new SparseBooleanArray();

    public int keyAt(int index) {
        return flags.keyAt(index);
    }
}
