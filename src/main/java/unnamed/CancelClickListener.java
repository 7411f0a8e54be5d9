package unnamed;

import android.view.View;

/**
 * Cancel button of the delete dialog. A single-row delete (deletePath set) had put its row into the
 * selection; outside multi-select that selection is cleared again.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final String deletePath;
    public final RecordListAdapter adapter;

    public CancelClickListener(String deletePath, RecordListAdapter adapter) {
        this.deletePath = deletePath;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (deletePath != null && !adapter.multiSelectMode) {
            adapter.selectedItems.clear();
        }
    }
}
