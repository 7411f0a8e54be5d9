package unnamed;

/**
 * Confirm button of the delete dialog (ShareUtils.showTempDeleteDialog): deletes the selected rows,
 * permanently when "delete permanently" was checked, otherwise into the recycle bin. The main
 * view model shows the busy state until RecordListAdapter.deleteItems ends it.
 */
public final class DeleteConfirmListener implements ShareUtils.BooleanCallback {
    /** The name of the single recording being deleted, or null for the multi-select selection. */
    public final String deletePath;
    public final RecordListAdapter adapter;

    public DeleteConfirmListener(String deletePath, RecordListAdapter adapter) {
        this.deletePath = deletePath;
        this.adapter = adapter;
    }

    @Override
    public void onResult(boolean permanent) {
        if (!adapter.isActivityAlive()) {
            return;
        }
        MainViewModel viewModel = adapter.viewModel;
        if (viewModel != null) {
            viewModel.busyLiveData.setValue(Boolean.TRUE);
        }
        adapter.deleteItems(permanent, false);
    }
}
