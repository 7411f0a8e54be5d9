package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the information page (layout br). InformationFragment looks the views up
 * itself and builds this with them, in the order of the layout's ids: by, cz, d0, kk, em, fr, fz,
 * hh, jj, li, p2, qr.
 */
public final class FragmentInformationBinding implements ViewBinding {
    public final ScrollView rootView;
    public final ImageButton backButton;
    /** Label of the bitrate; hidden with the value for lossless formats. */
    public final TextView bitrateGroup;
    public final TextView bitrateView;
    public final TextView channelView;
    public final TextView createTimeView;
    public final TextView durationView;
    /** Room for the mini player at the end of the page. */
    public final View contentView;
    public final TextView formatView;
    public final TextView nameView;
    public final TextView pathView;
    public final TextView sampleRateView;
    public final TextView sizeView;

    public FragmentInformationBinding(ScrollView rootView, ImageButton backButton, TextView bitrateGroup,
                                      TextView bitrateView, TextView channelView, TextView createTimeView,
                                      TextView durationView, View contentView, TextView formatView,
                                      TextView nameView, TextView pathView, TextView sampleRateView,
                                      TextView sizeView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.bitrateGroup = bitrateGroup;
        this.bitrateView = bitrateView;
        this.channelView = channelView;
        this.createTimeView = createTimeView;
        this.durationView = durationView;
        this.contentView = contentView;
        this.formatView = formatView;
        this.nameView = nameView;
        this.pathView = pathView;
        this.sampleRateView = sampleRateView;
        this.sizeView = sizeView;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
