package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylaren.soundrecord.widget.PlayerSeekBar;

/**
 * The volume bar of the cutter layout a6 (included as R.id.dn): its seek bar holds the volume in
 * percent and percentText shows it. SetVolumeCutterActivity shows it; the other cutters leave it
 * hidden.
 */
public final class PlayerBarBinding implements ViewBinding {
    public final PlayerSeekBar seekBar;
    public final ConstraintLayout volumeRoot;
    public final TextView percentText;

    public PlayerBarBinding(PlayerSeekBar seekBar, ConstraintLayout volumeRoot, TextView percentText) {
        this.seekBar = seekBar;
        this.volumeRoot = volumeRoot;
        this.percentText = percentText;
    }

    @Override
    public View getRoot() {
        return volumeRoot;
    }
}
