package unnamed;

import android.app.Activity;

import com.sylaren.soundrecord.bean.ListItem;

/**
 * The choice of the ringtone dialog the Record tab opens for its last saved recording: writes the
 * recording into the chosen system sound (ListViewModel.applyRingtone).
 */
public final class ItemCallback implements ShareUtils.StringCallback {
    public final Activity activity;
    public final RecordFileNamer viewModel;
    public final ListItem listItem;

    public ItemCallback(Activity activity, RecordFileNamer viewModel, ListItem listItem) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.listItem = listItem;
    }

    @Override
    public void onSelected(String selected) {
        if (activity == null || activity.isFinishing() || listItem == null) {
            return;
        }
        ListViewModel.applyRingtone(activity, listItem, selected);
    }
}
