package unnamed;

import android.view.View;

/**
 * Action of the Record tab's storage error message: tries to start the recording again.
 */
public final class ShowErrorAction1 implements View.OnClickListener {
    public final RecordFragment fragment;
    public final Event event;

    public ShowErrorAction1(RecordFragment fragment, Event event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void onClick(View view) {
        if (fragment.isActivityAlive()) {
            fragment.getViewModel().startRecord(fragment.getContext());
        }
    }
}
