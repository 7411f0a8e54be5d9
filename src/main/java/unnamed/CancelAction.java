package unnamed;

import android.view.View;

/**
 * The cancel button of the Record tab's delete dialog: the recording stays as it is; closing the
 * dialog is all there is to do.
 */
public final class CancelAction implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
