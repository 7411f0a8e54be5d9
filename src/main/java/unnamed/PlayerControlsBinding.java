/*
 * Binds one gain row by finding its three child views by id, and throws at once when any of them
 * is missing, so callers never get a half-built binding.
 */
package unnamed;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylaren.soundrecord.voiceedit.R;

/**
 * One gain row of the audio source page: label, seek bar (0..200 %) and its percent text.
 */
public final class PlayerControlsBinding implements ViewBinding {
    public final View root;
    public final TextView label;
    public final SeekBar seekBar;
    public final TextView percentText;

    public PlayerControlsBinding(View root, TextView label, SeekBar seekBar, TextView percentText) {
        this.root = root;
        this.label = label;
        this.seekBar = seekBar;
        this.percentText = percentText;
    }

    public static PlayerControlsBinding bind(View root) {
        // id always holds the id looked up last, so the exception names the first view that is
        // missing.
        int id = R.id.gain_label;
        TextView label = ViewBindings.findChildViewById(root, id);
        if (label != null) {
            id = R.id.gain_seek;
            SeekBar seek = ViewBindings.findChildViewById(root, id);
            if (seek != null) {
                id = R.id.gain_percent;
                TextView percent = ViewBindings.findChildViewById(root, id);
                if (percent != null) {
                    return new PlayerControlsBinding(root, label, seek, percent);
                }
            }
        }
        // For example, if the label is found but gain_seek is absent, the message carries the
        // resource name of gain_seek.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
