/*
 * Each row's views carry their item as a view tag, and the adapter itself is their single click
 * listener. onClick reads the tag back and picks an action by view id, so a click never depends on
 * the adapter position. Actions leave as view-model LiveData values or an activity start, not as
 * direct calls. The owner sets items, currentItem and listener, and binding reads them, so a
 * change in currentItem shows only once the rows are bound again.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sylaren.soundrecord.MergeCutterActivity;
import com.sylaren.soundrecord.bean.MergeMediaInfoItem;
import com.sylaren.soundrecord.voiceedit.R;

import java.util.ArrayList;

/**
 * The merge list (layout item_merge): a row per file with its kept length and size. Tapping a row
 * plays it (viewModel.playbackEvent), the handle starts a drag (listener), the scissors open the
 * file's range in MergeCutterActivity, and the cross removes it (viewModel.removeEvent). The row
 * of currentItem, the path being played, is highlighted.
 */
public final class MergeAdapter extends RecyclerView.Adapter<MergeAdapter.ItemHolder> implements View.OnClickListener {

    /**
     * Finds the five row views once per inflated row, so later binds of a recycled holder reuse
     * them.
     */
    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView infoText;
        public final ImageView dragHandle;
        public final ImageView cutButton;
        public final ImageView deleteButton;

        public ItemHolder(View root) {
            super(root);
            titleText = root.findViewById(R.id.merge_item_title);
            infoText = root.findViewById(R.id.merge_item_info);
            dragHandle = root.findViewById(R.id.merge_item_drag);
            cutButton = root.findViewById(R.id.merge_item_cut);
            deleteButton = root.findViewById(R.id.merge_item_delete);
        }
    }

    public final Context context;
    public final MergeViewModel viewModel;
    /**
     * Read by position during binding; getItemCount counts a null list as empty.
     */
    public ArrayList<MergeMediaInfoItem> items = new ArrayList<>();
    /**
     * Set by the owner; while it is null, touching the handle starts no drag.
     */
    public ItemListAdapter.DragListener listener;
    /**
     * Compared with each item's filePath while binding; null highlights no row.
     */
    public String currentItem = "";

    public MergeAdapter(Context context, MergeViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_merge, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        MergeMediaInfoItem item = items.get(position);
        holder.titleText.setText(item.fileName);
        // artist holds the kept length as text, album the file size
        holder.infoText.setText(item.artist + " | " + item.album);
        // A row is coloured only when it is bound, so recolouring after currentItem changes needs
        // the rows to be rebound.
        boolean playing = currentItem != null && currentItem.equals(item.filePath);
        holder.titleText.setTextColor(context.getResources().getColor(playing ? R.color.h8 : R.color.ay));
        // Tags are set again on every bind because holders are recycled, and a reused row would
        // otherwise act on the item it showed before.
        holder.itemView.setTag(item);
        holder.cutButton.setTag(item);
        holder.deleteButton.setTag(item);
        holder.itemView.setOnClickListener(this);
        holder.cutButton.setOnClickListener(this);
        holder.deleteButton.setOnClickListener(this);
        // The drag starts on the first touch-down of the handle, with no long press; returning
        // false still passes the event on.
        holder.dragHandle.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && listener != null) {
                listener.onStartDrag(holder);
            }
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        // Only views that were bound carry an item tag; any other view is ignored.
        if (!(tag instanceof MergeMediaInfoItem)) {
            return;
        }
        MergeMediaInfoItem item = (MergeMediaInfoItem) tag;
        int id = view.getId();
        // Only delete and cut are matched by id; every other tagged view, which here is the row
        // itself, falls through to playback.
        if (id == R.id.merge_item_delete) {
            Analytics.logEvent("MergePage", "Remove");
            viewModel.removeEvent.setValue(item);
        } else if (id == R.id.merge_item_cut) {
            Analytics.logEvent("MergePage", "Cut");
            Intent intent = new Intent(context, MergeCutterActivity.class);
            intent.putExtra("FilePath", item.filePath);
            intent.putExtra("FileName", item.fileName);
            intent.putExtra("CutterType", 1);
            // This putExtra overload accepts the whole item, so MergeMediaInfoItem has to be
            // Parcelable or Serializable.
            intent.putExtra("MergeCutItem", item);
            context.startActivity(intent);
        } else {
            viewModel.playbackEvent.setValue(item);
        }
    }
}
