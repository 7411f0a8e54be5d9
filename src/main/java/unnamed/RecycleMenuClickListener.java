package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.sylaren.soundrecord.voiceedit.R;

/**
 * Menu (R.menu.f) of a recycle bin row's more button. The adapter has already made that row the
 * only selected item, so both actions apply to it alone.
 */
public final class RecycleMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final ItemListAdapter2 adapter;

    public RecycleMenuClickListener(ItemListAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.recyclebin_menu_restore) {
            adapter.restoreSelected();
            Analytics.logEvent("RecycleMoreWindow", "Restore");
            return true;
        }
        if (id == R.id.recyclebin_menu_delete) {
            adapter.showPermanentDeleteDialog();
            Analytics.logEvent("RecycleMoreWindow", "Delete");
            return true;
        }
        return false;
    }
}
