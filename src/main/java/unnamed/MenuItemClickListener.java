package unnamed;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;

import com.sylaren.soundrecord.bean.ListItem;
import com.sylaren.soundrecord.voiceedit.R;

/**
 * The "more" menu (R.menu.e) of the Record tab's result panel, for the recording just saved:
 * share it, rename it in the name field, set it as a system sound (asking for the write-settings
 * permission first, request 113), show its information page, or delete it (the panel's delete
 * flow).
 */
public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final RecordAnalytics analytics;
    public final RecordFragment fragment;
    public final AudioFile record;

    public MenuItemClickListener(RecordAnalytics analytics, RecordFragment fragment, AudioFile record) {
        this.analytics = analytics;
        this.fragment = fragment;
        this.record = record;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing() || record == null) {
            return false;
        }
        int id = item.getItemId();
        if (id == R.id.ql) {
            analytics.reportClickEvent(2, "Share");
            ShareUtils.shareAudioFile(activity, record.path, record.format);
        } else if (id == R.id.oo) {
            analytics.reportClickEvent(2, "Rename");
            EditText input = fragment.binding != null ? fragment.binding.fileNameInput : null;
            if (input != null) {
                input.requestFocus();
                input.setSelection(input.getText().length());
                ScreenUtils.setKeyboardVisible(input, true);
            }
        } else if (id == R.id.qb) {
            analytics.reportClickEvent(2, "SetAsRingtone");
            ListItem listItem = AudioUtils.toListItem(record);
            if (PermissionHelper.canWriteSettings(activity)) {
                ShareUtils.setAsRingtone(activity, listItem,
                        new ItemCallback(activity, fragment.getViewModel(), listItem),
                        new ItemErrorCallback(fragment.getViewModel()));
            } else {
                new WriteSettingsDialog(listItem, activity, 2).show();
            }
        } else if (id == R.id.il) {
            analytics.reportClickEvent(2, "Information");
            Bundle bundle = new Bundle();
            bundle.putParcelable("SelectListItem", AudioUtils.toListItem(record));
            try {
                NavController controller = NavigationHelper.findNavController(activity);
                NavigationHelper.navigate(controller, R.id.av, bundle, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.f9) {
            analytics.reportClickEvent(2, "Delete");
            if (fragment.binding != null && fragment.binding.deleteButton != null) {
                fragment.onClick(fragment.binding.deleteButton);
            }
        } else {
            return false;
        }
        return true;
    }
}
