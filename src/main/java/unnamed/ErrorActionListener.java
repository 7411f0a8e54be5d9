/*
 * On a click, and only while the fragment's activity is alive, this flags the view model for a
 * reload and then calls startRecording.
 */
package unnamed;

import android.view.View;

/**
 * Action of the list's error snackbar: loads the page's recordings again.
 */
public final class ErrorActionListener implements View.OnClickListener {
    public final BaseListFragment fragment;
    public final Event event;

    public ErrorActionListener(BaseListFragment fragment, Event event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void onClick(View view) {
        if (!fragment.isActivityAlive()) {
            return;
        }
        // This is set before startRecording so that the call finds the reload flag.
        fragment.getViewModel().needsReload = true;
        fragment.startRecording();
    }
}
