package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.sylaren.soundrecord.voiceedit.R;
import com.sylaren.soundrecord.widget.MaxHeightRecyclerView;

/**
 * Views of the list popup (R.layout.tag_picker) that PickerPopupWindow and TagPickerPopup show:
 * a frame holding one height-capped list. root and rootView are the frame; recyclerView and
 * tagList are the list.
 */
public final class TagPickerBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout rootView;
    public final MaxHeightRecyclerView recyclerView;
    public final MaxHeightRecyclerView tagList;

    public TagPickerBinding(FrameLayout root, MaxHeightRecyclerView list) {
        this.root = root;
        this.rootView = root;
        this.recyclerView = list;
        this.tagList = list;
    }

    public static TagPickerBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.tag_picker, null, false);
        MaxHeightRecyclerView list = view.findViewById(R.id.tag_picker_list);
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.tag_picker_list)));
        }
        return new TagPickerBinding((FrameLayout) view, list);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
