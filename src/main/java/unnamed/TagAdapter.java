/*
 * Binds a list of tag strings into rows and sends a tap on a row to tagClickListener, chosen by
 * the row's position. Each bind stores the position as the row container's view tag and sets the
 * adapter itself as its click listener, so one onClick serves all rows. The final position is kept
 * for the add entry, so the list given to the constructor must end with it.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sylaren.soundrecord.voiceedit.R;

import java.util.List;

/**
 * Rows of the tag picker (TagPickerPopup): one per tag, in the string-list row layout (bz). The
 * last row is the "add" entry and asks the listener for the add-tag dialog; any other row is
 * chosen as the tag.
 */
public final class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> implements View.OnClickListener {

    /** Hears the picker's rows. */
    public interface TagClickListener {
        void openAddTagDialog();

        void onTagChosen(String tag);
    }

    public final Activity activity;
    public final List<String> tags;
    /**
     * Null until a caller sets it; taps are ignored until then.
     */
    public TagClickListener tagClickListener;

    public TagAdapter(Activity activity, List<String> tags) {
        this.activity = activity;
        this.tags = tags;
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the RecyclerView can add the row
        // itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.bz, parent, false);
        TextView label = view.findViewById(R.id.iu);
        if (label == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.iu)));
        }
        // The row's root view is also its container, so the same layout fills both binding slots.
        ConstraintLayout layout = (ConstraintLayout) view;
        return new TagViewHolder(new ItemStringBinding(layout, layout, label));
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        holder.binding.label.setText(tags.get(position));
        // Rebinding a recycled row overwrites its tag, so a tap reads the position the row shows
        // now.
        holder.binding.container.setTag(position);
        holder.binding.container.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return tags != null ? tags.size() : 0;
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        // A view without an Integer tag, a missing listener or a missing list ends the tap with no
        // effect.
        if (!(tag instanceof Integer) || tagClickListener == null || tags == null) {
            return;
        }
        int position = (Integer) tag;
        if (position < 0 || position >= tags.size()) {
            return;
        }
        // With three tags, position 2 opens the add dialog, while positions 0 and 1 report their
        // own text.
        if (position == tags.size() - 1) {
            tagClickListener.openAddTagDialog();
        } else {
            tagClickListener.onTagChosen(tags.get(position));
        }
    }

    public static final class TagViewHolder extends RecyclerView.ViewHolder {
        public final ItemStringBinding binding;

        public TagViewHolder(ItemStringBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
