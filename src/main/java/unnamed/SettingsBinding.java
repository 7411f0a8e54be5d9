/*
 * Holds the settings tab's views for SettingsFragment: the constructor only stores the 41 objects
 * it is given, and getRoot hands back the ScrollView as the tab's root.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the settings tab (R.layout.bw), looked up by SettingsFragment.onCreateView; rateBlock holds the rows of the included tips block (g9).
 */
public final class SettingsBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot.
     */
    public final ScrollView root;
    /**
     * allowAskCheck is one of seven AppCompatCheckBox fields, with echoCancelCheck, gainCheck,
     * keepScreenCheck, noiseCheck, pauseCallCheck and stereoCheck.
     */
    public final AppCompatCheckBox allowAskCheck;
    /**
     * Most settings come as a TextView and a LinearLayout paired by name, such as audioSourceText
     * and audioSourceRow; the LinearLayouts with no paired TextView are feedbackRow, policyRow,
     * rateUsRow and footerLayout.
     */
    public final TextView audioSourceText;
    public final LinearLayout audioSourceRow;
    public final TextView backupText;
    public final LinearLayout backupRow;
    public final TextView bitrateText;
    public final LinearLayout bitrateRow;
    /**
     * echoCancelHint, gainHint and noiseHint are typed as plain View, so code using them can rely
     * only on View methods.
     */
    public final View echoCancelHint;
    public final AppCompatCheckBox echoCancelCheck;
    /**
     * Not a view but the nested binding of the included block; its own fields give that block's
     * views.
     */
    public final OptimizationTipsBinding rateBlock;
    public final TextView lineText;
    /**
     * backgroundView is typed ConstraintLayout, not plain View.
     */
    public final ConstraintLayout backgroundView;
    public final TextView titleText;
    public final LinearLayout feedbackRow;
    public final LinearLayout fileNameRow;
    public final TextView fileNameText;
    public final LinearLayout storageRow;
    public final TextView storagePathText;
    public final TextView recordFormatText;
    public final View gainHint;
    public final AppCompatCheckBox gainCheck;
    /**
     * marginView is typed TextView, so text can be set on it.
     */
    public final TextView marginView;
    public final AppCompatCheckBox keepScreenCheck;
    public final TextView languageText;
    public final LinearLayout languageRow;
    public final View noiseHint;
    public final AppCompatCheckBox noiseCheck;
    public final AppCompatCheckBox pauseCallCheck;
    public final LinearLayout policyRow;
    public final LinearLayout rateUsRow;
    public final TextView audioQualityText;
    public final LinearLayout audioQualityRow;
    public final AppCompatCheckBox stereoCheck;
    public final LinearLayout recordFormatRow;
    public final TextView sampleRateText;
    public final LinearLayout sampleRateRow;
    public final LinearLayout shareRow;
    public final TextView shareText;
    public final LinearLayout footerLayout;
    public final TextView versionText;

    /**
     * Arguments come in field order, root first; many share a type (14 TextViews, 14
     * LinearLayouts, 7 checkboxes), so swapping two of the same type still compiles but binds the
     * wrong view.
     */
    public SettingsBinding(ScrollView root, AppCompatCheckBox allowAskCheck, TextView audioSourceText,
            LinearLayout audioSourceRow, TextView backupText, LinearLayout backupRow, TextView bitrateText,
            LinearLayout bitrateRow, View echoCancelHint, AppCompatCheckBox echoCancelCheck,
            OptimizationTipsBinding rateBlock, TextView lineText, ConstraintLayout backgroundView,
            TextView titleText, LinearLayout feedbackRow, LinearLayout fileNameRow, TextView fileNameText,
            LinearLayout storageRow, TextView storagePathText, TextView recordFormatText, View gainHint,
            AppCompatCheckBox gainCheck, TextView marginView, AppCompatCheckBox keepScreenCheck,
            TextView languageText, LinearLayout languageRow, View noiseHint, AppCompatCheckBox noiseCheck,
            AppCompatCheckBox pauseCallCheck, LinearLayout policyRow, LinearLayout rateUsRow,
            TextView audioQualityText, LinearLayout audioQualityRow, AppCompatCheckBox stereoCheck,
            LinearLayout recordFormatRow, TextView sampleRateText, LinearLayout sampleRateRow,
            LinearLayout shareRow, TextView shareText, LinearLayout footerLayout, TextView versionText) {
        // Only assignments follow: no argument is checked for null.
        this.root = root;
        this.allowAskCheck = allowAskCheck;
        this.audioSourceText = audioSourceText;
        this.audioSourceRow = audioSourceRow;
        this.backupText = backupText;
        this.backupRow = backupRow;
        this.bitrateText = bitrateText;
        this.bitrateRow = bitrateRow;
        this.echoCancelHint = echoCancelHint;
        this.echoCancelCheck = echoCancelCheck;
        this.rateBlock = rateBlock;
        this.lineText = lineText;
        this.backgroundView = backgroundView;
        this.titleText = titleText;
        this.feedbackRow = feedbackRow;
        this.fileNameRow = fileNameRow;
        this.fileNameText = fileNameText;
        this.storageRow = storageRow;
        this.storagePathText = storagePathText;
        this.recordFormatText = recordFormatText;
        this.gainHint = gainHint;
        this.gainCheck = gainCheck;
        this.marginView = marginView;
        this.keepScreenCheck = keepScreenCheck;
        this.languageText = languageText;
        this.languageRow = languageRow;
        this.noiseHint = noiseHint;
        this.noiseCheck = noiseCheck;
        this.pauseCallCheck = pauseCallCheck;
        this.policyRow = policyRow;
        this.rateUsRow = rateUsRow;
        this.audioQualityText = audioQualityText;
        this.audioQualityRow = audioQualityRow;
        this.stereoCheck = stereoCheck;
        this.recordFormatRow = recordFormatRow;
        this.sampleRateText = sampleRateText;
        this.sampleRateRow = sampleRateRow;
        this.shareRow = shareRow;
        this.shareText = shareText;
        this.footerLayout = footerLayout;
        this.versionText = versionText;
    }

    /**
     * Narrows ViewBinding's View return type to ScrollView, so callers get the scroll container
     * without a cast.
     */
    @Override
    public ScrollView getRoot() {
        return root;
    }
}
