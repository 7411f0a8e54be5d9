package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of a recording row (layout cb) of ItemListAdapter2. The row itself (R.id.ed) is
 * also the clickable container.
 */
public final class ItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    /** R.id.dq: selection check box, shown in selection mode. */
    public final CheckBox checkBox;
    public final ConstraintLayout itemContainer;
    /** R.id.gx */
    public final TextView descriptionText;
    /** R.id.gy */
    public final TextView durationText;
    /** R.id.h5 */
    public final TextView nameText;
    /** R.id.ku: opens the row's menu (restore, delete permanently). */
    public final ImageButton moreButton;
    /** R.id.lh */
    public final View thumbnailContainer;
    /** R.id.lw: the "new" badge of a recording not played yet (hidden once played). */
    public final View divider;
    /** R.id.od */
    public final TextView tagText;
    /** R.id.t8 */
    public final ImageView thumbnail;
    /** R.id.ta: number of time marks. */
    public final TextView marksCount;
    /** R.id.tb */
    public final ImageView marksIcon;

    public ItemBinding(ConstraintLayout root, CheckBox checkBox, ConstraintLayout itemContainer, TextView descriptionText,
                       TextView durationText, TextView nameText, ImageButton moreButton, View thumbnailContainer,
                       View divider, TextView tagText, ImageView thumbnail, TextView marksCount, ImageView marksIcon) {
        this.root = root;
        this.checkBox = checkBox;
        this.itemContainer = itemContainer;
        this.descriptionText = descriptionText;
        this.durationText = durationText;
        this.nameText = nameText;
        this.moreButton = moreButton;
        this.thumbnailContainer = thumbnailContainer;
        this.divider = divider;
        this.tagText = tagText;
        this.thumbnail = thumbnail;
        this.marksCount = marksCount;
        this.marksIcon = marksIcon;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
