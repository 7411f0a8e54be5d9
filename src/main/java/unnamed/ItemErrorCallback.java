package unnamed;

import android.view.View;

/**
 * Cancel of the ringtone dialog the Record tab opens for its last saved recording: nothing is
 * written; the cancel is logged.
 */
public final class ItemErrorCallback implements View.OnClickListener {
    public final RecordFileNamer viewModel;

    public ItemErrorCallback(RecordFileNamer viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onClick(View view) {
        Analytics.logEvent("RingtoneDialog", "Cancel");
    }
}
