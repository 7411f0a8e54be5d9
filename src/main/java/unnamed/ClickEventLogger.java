/*
 * Dialog click listener that logs a RenameCancel analytics event under a page name chosen by the
 * index given at construction.
 */
package unnamed;

import android.content.DialogInterface;

public final class ClickEventLogger implements DialogInterface.OnClickListener {

    public final int eventIndex;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String eventName;
        // Indexes 0 to 5 each map to one page event name, and any other index returns without
        // logging. For example, 3 logs ClickRecordPage, while 6 logs nothing.
        switch (this.eventIndex) {
            case 0:
                eventName = "ClickRecordListPage";
                break;
            case 1:
                eventName = "ClickBookmarkListPage";
                break;
            case 2:
                eventName = "ClickRecordResult";
                break;
            case 3:
                eventName = "ClickRecordPage";
                break;
            case 4:
                eventName = "ClickSharedEntryPage";
                break;
            case 5:
                eventName = "ClickHomeEditPage";
                break;
            default:
                return;
        }
        // The dialog and the pressed button are not used; only the stored index decides the event.
        Analytics.logEvent(eventName, "RenameCancel");
    }

    public ClickEventLogger(int eventType) {
        this.eventIndex = eventType;
    }
}
