package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.sylaren.soundrecord.GoogleDriveActivity;

import java.util.List;

/**
 * The Drive page's listing of the backups on Drive arrived (the list itself went to
 * BackupManager.itemsLiveData): the page's loading view goes away.
 */
public final class BackupSuccessCallback implements OnSuccessListener<List<ExtraItem>> {
    public final GoogleDriveActivity activity;

    public BackupSuccessCallback(GoogleDriveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<ExtraItem> items) {
        if (!activity.isFinishing()) {
            activity.bindEvents();
        }
    }
}
