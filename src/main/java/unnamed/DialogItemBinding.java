package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the per-item action sheet (layout bh). ItemActionDialog looks the views up
 * itself and builds this with them.
 */
public final class DialogItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /** The back-up row behind the back-up label (R.id.cd). */
    public final View backupAlt;
    public final TextView proLabel;
    /** The back-up label (R.id.cn). */
    public final TextView backup;
    public final TextView changeCover;
    /** Holds the back-up row; its width is capped while the Pro label shows. */
    public final ConstraintLayout titleView;
    public final TextView delete;
    public final TextView edit;
    public final TextView information;
    public final TextView openWith;
    public final TextView rename;
    public final TextView editTag;
    public final TextView setAsRingtone;
    public final TextView share;

    public DialogItemBinding(ConstraintLayout rootView, View backupAlt, TextView proLabel, TextView backup,
                             TextView changeCover, ConstraintLayout titleView, TextView delete, TextView edit,
                             TextView information, TextView openWith, TextView rename, TextView editTag,
                             TextView setAsRingtone, TextView share) {
        this.rootView = rootView;
        this.backupAlt = backupAlt;
        this.proLabel = proLabel;
        this.backup = backup;
        this.changeCover = changeCover;
        this.titleView = titleView;
        this.delete = delete;
        this.edit = edit;
        this.information = information;
        this.openWith = openWith;
        this.rename = rename;
        this.editTag = editTag;
        this.setAsRingtone = setAsRingtone;
        this.share = share;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
