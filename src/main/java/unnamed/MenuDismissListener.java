package unnamed;

import android.view.View;
import android.widget.PopupMenu;

/**
 * Closing the "more" menu of the Record tab's result panel: the panel's auto-hide, stopped while
 * the menu was open, starts again (3400 ms, as after showing the panel).
 */
public final class MenuDismissListener implements PopupMenu.OnDismissListener {
    public final RecordFragment fragment;

    public MenuDismissListener(RecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(PopupMenu menu) {
        fragment.lastInteractionTime = System.currentTimeMillis();
        View panel = fragment.resultPanel;
        if (panel != null && panel.getVisibility() == View.VISIBLE) {
            panel.removeCallbacks(fragment.hideAction);
            panel.postDelayed(fragment.hideAction, 3400L);
        }
    }
}
