package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The Google Drive page (layout a8), bound by GoogleDriveActivity.createContentView: title bar tg,
 * account ag/ah with avatar nf, storage icon ru, title rw, bar nh and text rv, backup switch dq with
 * its label c3 and hint c2, divider fl, method row cf (text ce), network row ci (text ch), log out
 * jk, and the loading view nl.
 */
public final class GoogleDriveBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView accountSubtitleText;
    public final TextView accountTitleText;
    public final TextView backupHintText;
    public final TextView backupLabelText;
    public final TextView backupMethodText;
    public final LinearLayout backupMethodRow;
    public final TextView backupNetworkText;
    public final LinearLayout backupNetworkRow;
    public final CheckBox backupSwitch;
    public final View divider;
    public final TextView logoutButton;
    public final ImageView avatarImage;
    public final ProgressBar storageProgress;
    public final EmptyViewBinding emptyView;
    public final ImageView storageIcon;
    public final TextView storageText;
    public final TextView storageTitleText;
    public final ControlRowBinding toolbar;

    public GoogleDriveBinding(ConstraintLayout root, TextView accountSubtitleText, TextView accountTitleText,
                              TextView backupHintText, TextView backupLabelText, TextView backupMethodText,
                              LinearLayout backupMethodRow, TextView backupNetworkText, LinearLayout backupNetworkRow,
                              CheckBox backupSwitch, View divider, TextView logoutButton, ImageView avatarImage,
                              ProgressBar storageProgress, EmptyViewBinding emptyView, ImageView storageIcon,
                              TextView storageText, TextView storageTitleText, ControlRowBinding toolbar) {
        this.root = root;
        this.accountSubtitleText = accountSubtitleText;
        this.accountTitleText = accountTitleText;
        this.backupHintText = backupHintText;
        this.backupLabelText = backupLabelText;
        this.backupMethodText = backupMethodText;
        this.backupMethodRow = backupMethodRow;
        this.backupNetworkText = backupNetworkText;
        this.backupNetworkRow = backupNetworkRow;
        this.backupSwitch = backupSwitch;
        this.divider = divider;
        this.logoutButton = logoutButton;
        this.avatarImage = avatarImage;
        this.storageProgress = storageProgress;
        this.emptyView = emptyView;
        this.storageIcon = storageIcon;
        this.storageText = storageText;
        this.storageTitleText = storageTitleText;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
