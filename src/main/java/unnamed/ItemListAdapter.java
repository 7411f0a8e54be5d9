package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Drag-to-reorder for a list screen (MergeActivity): an ItemTouchHelper callback that moves rows of
 * the adapter and the same items list together. Drags start from a row's handle (DragListener,
 * called by the adapter), not from a long press; once a dragged row is dropped after moving, the
 * listener hears onDragStarted and rebuilds what depends on the order.
 */
public class ItemListAdapter<T> extends ItemTouchHelper.Callback {

    /** Asked by the adapter to start dragging a row (its handle was touched). */
    public interface DragListener {
        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }

    /** Told when a drag has changed the order of the items. */
    public interface Callback<T> {
        void onDragStarted();
    }

    public final RecyclerView.Adapter<?> adapter;
    public final List<T> items;
    public Callback<T> listener;
    private boolean moved;

    public ItemListAdapter(RecyclerView.Adapter<?> adapter, List<T> items) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (from < 0 || to < 0 || items == null || from >= items.size() || to >= items.size()) {
            return false;
        }
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        adapter.notifyItemMoved(from, to);
        moved = true;
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (moved) {
            moved = false;
            if (listener != null) {
                listener.onDragStarted();
            }
        }
    }
}
