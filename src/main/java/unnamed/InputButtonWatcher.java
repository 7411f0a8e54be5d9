package unnamed;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.sylaren.soundrecord.voiceedit.R;

/**
 * Enables the feedback dialog's send button only while the message field holds text other than
 * blanks; a disabled button is drawn at about 30% opacity (alpha 0x4C), as the dialog starts.
 */
public final class InputButtonWatcher implements TextWatcher {
    public final TextView button;
    public final Activity activity;

    public InputButtonWatcher(TextView button, Activity activity) {
        this.button = button;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (button == null) {
            return;
        }
        boolean hasText = s != null && s.toString().trim().length() > 0;
        int color = activity.getResources().getColor(R.color.ap);
        button.setClickable(hasText);
        button.setEnabled(hasText);
        button.setTextColor(hasText ? color : color & 0x4CFFFFFF);
    }
}
