package unnamed;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.sylaren.soundrecord.voiceedit.R;

/** Switches a label's text with the checked state of a button. */
public final class CheckedTextListener implements CompoundButton.OnCheckedChangeListener {

    public final TextView label;

    public CheckedTextListener(TextView label) {
        this.label = label;
    }

    /**
     * Checked shows R.string.d1 and unchecked shows R.string.fq, on every change.
     */
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean on) {
        label.setText(on ? R.string.d1 : R.string.fq);
    }
}
