package unnamed;

import android.widget.ProgressBar;

/**
 * Posted by SharedEntryActivity when a dialog is shown over it: hides the loading spinner so it
 * does not keep turning behind the dialog. loadData shows it again.
 */
public final class ProgressHideRunnable implements Runnable {
    public final SharedEntryActivity activity;

    public ProgressHideRunnable(SharedEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ProgressBinding binding = activity.binding;
        ProgressBar progressBar = binding != null ? binding.progressBar : null;
        if (progressBar != null) {
            progressBar.setVisibility(android.view.View.GONE);
        }
    }
}
