package unnamed;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.bean.ListItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs on the main thread once RecordListAdapter.deleteItems has moved files to the recycle bin or
 * deleted them: the rows of files that are gone leave the list (with day headers left without
 * rows), the other list page is asked to reload, and a permanent delete ends the busy state and
 * multi-select itself (the recycle-bin route does that in its onFinish).
 */
public final class DeleteCompletedTask implements Runnable {
    public final RecordListAdapter adapter;
    public final boolean needDeleteCurrent;
    public final boolean force;
    public final List<String> paths;

    public DeleteCompletedTask(RecordListAdapter adapter, boolean needDeleteCurrent, boolean force, List<String> paths) {
        this.adapter = adapter;
        this.needDeleteCurrent = needDeleteCurrent;
        this.force = force;
        this.paths = paths;
    }

    @Override
    public void run() {
        if (!adapter.isActivityAlive()) {
            return;
        }
        ArrayList<ListItem> removed = new ArrayList<>();
        for (ListItem item : adapter.dataList) {
            if (item.type == 1 && item.path != null && paths.contains(item.path) && !new File(item.path).exists()) {
                removed.add(item);
            }
        }
        if (!removed.isEmpty()) {
            adapter.dataList.removeAll(removed);
            adapter.selectedItems.removeAll(removed);
            removeEmptyHeaders(adapter.dataList);
            adapter.updateRecordCount(adapter.dataList);
            if (adapter.pageType.isPersistable(adapter.dataList)) {
                adapter.pageType.save(adapter.dataList);
            }
            adapter.notifyDataSetChanged();
            if (adapter.pageType instanceof ListBookmarkMarker) {
                App.eventViewModel.refreshList.setValue(Boolean.TRUE);
            } else {
                App.eventViewModel.refreshBookmarks.setValue(Boolean.TRUE);
            }
        }
        if (force) {
            if (adapter.multiSelectMode) {
                adapter.exitMultiSelect();
            }
            MainViewModel viewModel = adapter.viewModel;
            if (viewModel != null) {
                viewModel.busyLiveData.setValue(Boolean.FALSE);
            }
        }
    }

    /**
     * Drops every day header (type 3) that is not followed by a recording (type 1).
     */
    public static void removeEmptyHeaders(List<ListItem> list) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).type != 3) {
                continue;
            }
            boolean hasRecord = i + 1 < list.size() && list.get(i + 1).type == 1;
            if (!hasRecord) {
                list.remove(i);
            }
        }
    }
}
