package unnamed;

import com.sylaren.soundrecord.voiceedit.R;

import java.util.List;

/**
 * Outcome of deleting recycle bin rows for good (RecycleBinManager.showMoveDialog from the
 * permanent-delete dialog): the bin list reloads, selection mode ends and a toast tells how it
 * went. Nothing is touched once the activity is finishing.
 */
public final class PermanentDeleteCallback implements RecycleBinManager.ConfirmCallback {
    public final ItemListAdapter2 adapter;
    /** The paths that were asked to be deleted. */
    public final List<String> paths;

    public PermanentDeleteCallback(ItemListAdapter2 adapter, List<String> paths) {
        this.adapter = adapter;
        this.paths = paths;
    }

    /** Every file is gone, with its row. */
    @Override
    public void onConfirm() {
        Analytics.logEvent("RecycleBinOption", "SuccessPermanentDelete");
        if (!adapter.isActivityActive()) {
            return;
        }
        finish();
        ToastUtils.show(adapter.getActivity(), R.string.recyclebin_deleted);
    }

    /** Some files could not be deleted (or the system request was refused); the rest are gone. */
    @Override
    public void onCancel() {
        Analytics.logEvent("RecycleBinOption", "FailedPermanentDelete");
        if (!adapter.isActivityActive()) {
            return;
        }
        finish();
        ToastUtils.show(adapter.getActivity(), R.string.recyclebin_delete_failed);
    }

    private void finish() {
        adapter.getViewModel().getTrashRefresh().set(true);
        if (adapter.getSelectionMode()) {
            adapter.exitSelectionMode();
        }
    }
}
