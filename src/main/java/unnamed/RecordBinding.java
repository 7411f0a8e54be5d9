/*
 * Keeps the fifteen views of one recording row as final fields, so the adapter can set them by
 * name. bind looks up the fourteen children below a row view, one id at a time in a fixed order.
 * It stops with the resource name of the first id it cannot find. It then passes the views, cast,
 * to the constructor, whose parameter order follows the array positions.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylaren.soundrecord.voiceedit.R;

/**
 * View binding of the record row (layout c6) of RecordListAdapter.
 */
public final class RecordBinding implements ViewBinding {
    /**
     * This is the row view handed to bind itself; it is never looked up, so it can never be the
     * missing one.
     */
    public final View root;
    /** The clickable row (R.id.ed). */
    public final View contentView;
    public final View thumbnailContainer;
    public final ImageView thumbnailImage;
    public final TextView nameText;
    /** "NEW" badge of a recording that has not been played yet. */
    public final TextView adLabel;
    public final TextView durationText;
    public final TextView descriptionText;
    public final ImageView countIcon;
    public final TextView countText;
    public final TextView tagText;
    public final ImageView backupStateIv;
    public final ImageView bookmarkIv;
    public final CheckBox checkBox;
    public final View moreButton;

    public RecordBinding(View root, View contentView, View thumbnailContainer, ImageView thumbnailImage,
                         TextView nameText, TextView adLabel, TextView durationText, TextView descriptionText,
                         ImageView countIcon, TextView countText, TextView tagText, ImageView backupStateIv,
                         ImageView bookmarkIv, CheckBox checkBox, View moreButton) {
        this.root = root;
        this.contentView = contentView;
        this.thumbnailContainer = thumbnailContainer;
        this.thumbnailImage = thumbnailImage;
        this.nameText = nameText;
        this.adLabel = adLabel;
        this.durationText = durationText;
        this.descriptionText = descriptionText;
        this.countIcon = countIcon;
        this.countText = countText;
        this.tagText = tagText;
        this.backupStateIv = backupStateIv;
        this.bookmarkIv = bookmarkIv;
        this.checkBox = checkBox;
        this.moreButton = moreButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Looks every view up below the row; the first one missing is named in the exception.
     */
    public static RecordBinding bind(View view) {
        // Position matters here: ids[i] becomes constructor argument i + 1, after root. For
        // example ids[11] (R.id.d2) ends up as bookmarkIv and ids[12] (R.id.dq) as the CheckBox.
        // Inserting or moving an id shifts every later field and cast.
        int[] ids = {R.id.ed, R.id.list_row_thumbnail_container, R.id.list_row_thumbnail, R.id.list_row_name,
                R.id.list_row_new, R.id.list_row_duration, R.id.list_row_description, R.id.list_row_marks_icon,
                R.id.list_row_marks_count, R.id.list_row_tag, R.id.list_row_backup_state, R.id.d2, R.id.dq, R.id.ku};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // A null here ends binding at once, so a half-filled binding is never built.
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // getResourceName turns the integer id back into its package:type/name form, so
                // the message names the layout entry rather than a bare number.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // Each cast relies on the layout declaring that id with the matching widget type. A
        // different type fails here with ClassCastException, not later when the field is used.
        return new RecordBinding(view, views[0], views[1], (ImageView) views[2], (TextView) views[3],
                (TextView) views[4], (TextView) views[5], (TextView) views[6], (ImageView) views[7],
                (TextView) views[8], (TextView) views[9], (ImageView) views[10], (ImageView) views[11],
                (CheckBox) views[12], views[13]);
    }
}
