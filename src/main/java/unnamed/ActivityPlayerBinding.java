/*
 * Gathers the player screen's views into one object: transport buttons, seek bar, waveform, mark
 * list, speed and volume controls, text fields and containers. The constructor takes every view at
 * once and stores each in a final public field, so the set never changes after binding. getRoot
 * returns the root layout to the caller.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sylaren.soundrecord.widget.PlayerSeekBar;
import com.sylaren.soundrecord.widget.WaveformViewNew;

/**
 * Views of PlayerActivity's layout (R.layout.af), looked up by PlayerActivity.createContentView.
 */
public final class ActivityPlayerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout adContainer;
    /**
     * Typed as a plain View, so only View methods apply to it without a cast.
     */
    public final View placeholderView;
    public final ImageButton addMarkButton;
    public final ImageButton backButton;
    public final TextView durationText;
    public final ImageButton editButton;
    public final ImageButton forwardButton;
    public final ImageButton backwardButton;
    public final ImageButton loopButton;
    public final ImageButton playButton;
    public final PlayerSeekBar seekBar;
    public final FrameLayout progressContainer;
    public final TextView positionText;
    public final WaveformViewNew waveformView;
    public final ImageButton shareButton;
    public final TextView speedText;
    public final RecyclerView markList;
    public final TextView titleText;
    public final ImageButton volumeButton;
    public final FrameLayout bottomContainer;
    public final ProgressBar loadingProgress;

    /**
     * The parameter list is long and positional, and fields are assigned in exactly this order
     * with no null checks. Neighbouring parameters of the same type, such as forwardButton,
     * backwardButton, loopButton and playButton, compile in any order, so a misordered call
     * silently binds the wrong button.
     */
    public ActivityPlayerBinding(ConstraintLayout root, FrameLayout adContainer, View placeholderView,
            ImageButton addMarkButton, ImageButton backButton, TextView durationText, ImageButton editButton,
            ImageButton forwardButton, ImageButton backwardButton, ImageButton loopButton, ImageButton playButton,
            PlayerSeekBar seekBar, FrameLayout progressContainer, TextView positionText,
            WaveformViewNew waveformView, ImageButton shareButton, TextView speedText, RecyclerView markList,
            TextView titleText, ImageButton volumeButton, FrameLayout bottomContainer, ProgressBar loadingProgress) {
        this.root = root;
        this.adContainer = adContainer;
        this.placeholderView = placeholderView;
        this.addMarkButton = addMarkButton;
        this.backButton = backButton;
        this.durationText = durationText;
        this.editButton = editButton;
        this.forwardButton = forwardButton;
        this.backwardButton = backwardButton;
        this.loopButton = loopButton;
        this.playButton = playButton;
        this.seekBar = seekBar;
        this.progressContainer = progressContainer;
        this.positionText = positionText;
        this.waveformView = waveformView;
        this.shareButton = shareButton;
        this.speedText = speedText;
        this.markList = markList;
        this.titleText = titleText;
        this.volumeButton = volumeButton;
        this.bottomContainer = bottomContainer;
        this.loadingProgress = loadingProgress;
    }

    /**
     * Returns ConstraintLayout through a covariant override of ViewBinding.getRoot, so callers can
     * use layout-specific methods without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
