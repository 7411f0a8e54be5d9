package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylaren.soundrecord.cutter.CutTimeDragView;
import com.sylaren.soundrecord.cutter.MarkerView;
import com.sylaren.soundrecord.cutter.WaveformView;
import com.sylaren.soundrecord.voiceedit.R;

/**
 * Views of the cutter layout a6, bound by CutterActivity.createContentView. The panels that
 * SetVolumeCutterActivity hides are found from the bound views: the mode bar (R.id.tl), the two
 * fine-adjust halves (R.id.j8, R.id.oy) and the whole fine-adjust bar. Layout a6 has no fade or
 * volume buttons, so those stay null (MergeCutterActivity hides them when present).
 */
public final class CutterBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout bannerContainer;
    public final View placeholderView;
    public final ImageButton backButton;
    public final PlayerBarBinding volumePanel;
    public final TextView volumeLabel;
    public final TimeAdjustBinding timeAdjust;
    public final MarkerView endMarker;
    public final ImageButton forwardButton;
    public final ProgressBar loadingProgress;
    public final View loadingMask;
    public final ImageButton playButton;
    public final TextView errorText;
    public final ImageButton rewindButton;
    public final TextView saveButton;
    public final SavingProgressBinding savingLayout;
    public final MarkerView startMarker;
    public final CutTimeDragView timeDragView;
    public final TextView titleText;
    public final TextView durationText;
    public final FrameLayout cutTab;
    public final TextView cutTabText;
    public final FrameLayout trimTab;
    public final TextView trimTabText;
    public final WaveformView waveformView;

    public final TitleBarBinding titleBar;
    public final View leftPanel;
    public final View rightPanel;
    public final View footerPanel;
    public final View fadeInButton = null;
    public final View fadeOutButton = null;
    public final View volumeButton = null;

    public CutterBinding(ConstraintLayout root, FrameLayout bannerContainer, View placeholderView,
                         ImageButton backButton, PlayerBarBinding volumePanel, TextView volumeLabel,
                         TimeAdjustBinding timeAdjust, MarkerView endMarker, ImageButton forwardButton,
                         ProgressBar loadingProgress, View loadingMask, ImageButton playButton,
                         TextView errorText, ImageButton rewindButton, TextView saveButton,
                         SavingProgressBinding savingLayout, MarkerView startMarker,
                         CutTimeDragView timeDragView, TextView titleText, TextView durationText,
                         FrameLayout cutTab, TextView cutTabText, FrameLayout trimTab,
                         TextView trimTabText, WaveformView waveformView) {
        this.root = root;
        this.bannerContainer = bannerContainer;
        this.placeholderView = placeholderView;
        this.backButton = backButton;
        this.volumePanel = volumePanel;
        this.volumeLabel = volumeLabel;
        this.timeAdjust = timeAdjust;
        this.endMarker = endMarker;
        this.forwardButton = forwardButton;
        this.loadingProgress = loadingProgress;
        this.loadingMask = loadingMask;
        this.playButton = playButton;
        this.errorText = errorText;
        this.rewindButton = rewindButton;
        this.saveButton = saveButton;
        this.savingLayout = savingLayout;
        this.startMarker = startMarker;
        this.timeDragView = timeDragView;
        this.titleText = titleText;
        this.durationText = durationText;
        this.cutTab = cutTab;
        this.cutTabText = cutTabText;
        this.trimTab = trimTab;
        this.trimTabText = trimTabText;
        this.waveformView = waveformView;
        LinearLayout modeBar = root.findViewById(R.id.tl);
        this.titleBar = modeBar != null ? new TitleBarBinding(modeBar) : null;
        this.leftPanel = timeAdjust.root.findViewById(R.id.j8);
        this.rightPanel = timeAdjust.root.findViewById(R.id.oy);
        this.footerPanel = timeAdjust.root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
