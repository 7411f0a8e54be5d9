/*
 * Wraps a header row view and its title TextView; bind looks the title up by id and fails fast
 * when the layout lacks it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylaren.soundrecord.voiceedit.R;

/**
 * View binding of the day header row (layout c5) of RecordListAdapter.
 */
public final class HeaderBinding implements ViewBinding {
    public final View root;
    public final TextView title;

    public HeaderBinding(View root, TextView title) {
        this.root = root;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static HeaderBinding bind(View view) {
        TextView title = ViewBindings.findChildViewById(view, R.id.list_header_title);
        // A missing title throws NullPointerException naming the resource id, so a layout change
        // fails when the row is bound rather than on later use of title.
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.list_header_title)));
        }
        return new HeaderBinding(view, title);
    }
}
