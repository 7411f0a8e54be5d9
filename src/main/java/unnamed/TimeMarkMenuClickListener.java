/*
 * Handles a click in one time mark row's popup menu by passing that row's mark to the adapter's
 * listener: the rename item calls onMarkEdit and the delete item calls onMarkDelete. The listener
 * is read at click time, not when the menu is built. With no listener, or an item that is neither,
 * the click returns false so the menu treats it as unhandled.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.sylaren.soundrecord.voiceedit.R;

/**
 * Menu of one time mark row (R.menu.h): rename or delete the mark.
 */
public final class TimeMarkMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final TimeMarkAdapter adapter;
    public final AudioSegment item;

    public TimeMarkMenuClickListener(TimeMarkAdapter adapter, AudioSegment item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        TimeMarkAdapter.TimeMarkListener listener = adapter.getListener();
        if (listener == null) {
            return false;
        }
        int id = menuItem.getItemId();
        if (id == R.id.player_mark_rename) {
            listener.onMarkEdit(item);
            return true;
        }
        if (id == R.id.player_mark_delete) {
            listener.onMarkDelete(item);
            return true;
        }
        return false;
    }
}
