/*
 * Each tap is checked against the activity and the record, matched on the item id, reported to
 * analytics with the value 2, and then handled. Returning true tells PopupMenu the item was
 * consumed. For a rename, this same object is the RenameDialog callback: renameDialog holds the
 * running dialog until one of the callbacks clears it, and onRenamed reads its targetPath.
 */
package unnamed;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.bean.ListItem;
import com.sylaren.soundrecord.recorder.RecordSettings;
import com.sylaren.soundrecord.voiceedit.R;

/**
 * The "more" menu (R.menu.e) of the Record tab's result panel, for the recording just saved:
 * share it, rename it (the list's rename dialog), set it as a system sound (asking for the
 * write-settings permission first, request 113), show its information page, or delete it (the
 * panel's delete flow).
 */
public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener, RenameDialog.Callback {
    public final RecordAnalytics analytics;
    public final RecordFragment fragment;
    public final AudioFile record;
    /**
     * Set only while a rename is running; onRenamed needs it to be non-null.
     */
    public RenameDialog renameDialog;

    public MenuItemClickListener(RecordAnalytics analytics, RecordFragment fragment, AudioFile record) {
        this.analytics = analytics;
        this.fragment = fragment;
        this.record = record;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        FragmentActivity activity = fragment.getActivity();
        // Without a live activity nothing can be shown, so false reports the click as unhandled.
        if (activity == null || activity.isFinishing() || record == null) {
            return false;
        }
        int id = item.getItemId();
        if (id == R.id.ql) {
            analytics.reportClickEvent(2, "Share");
            ShareUtils.shareAudioFile(activity, record.path, record.format);
        } else if (id == R.id.oo) {
            analytics.reportClickEvent(2, "Rename");
            // A new dialog is made on each tap, and it replaces any earlier reference.
            renameDialog = new RenameDialog(record.path, AudioUtils.toListItem(record), this);
            renameDialog.show(activity, 2);
        } else if (id == R.id.qb) {
            analytics.reportClickEvent(2, "SetAsRingtone");
            ListItem listItem = AudioUtils.toListItem(record);
            // Without the write-settings permission, the dialog asks for it instead, so this tap
            // does not set the sound.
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
            // Any exception from finding the controller or navigating is printed, and the item
            // still counts as handled.
            try {
                NavController controller = NavigationHelper.findNavController(activity);
                NavigationHelper.navigate(controller, R.id.av, bundle, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.f9) {
            analytics.reportClickEvent(2, "Delete");
            // Clicking the panel's own delete button runs the same delete flow; nothing happens if
            // the fragment's views are gone.
            if (fragment.binding != null && fragment.binding.deleteButton != null) {
                fragment.onClick(fragment.binding.deleteButton);
            }
        } else {
            // Ids not listed fall through here, so PopupMenu treats them as unhandled.
            return false;
        }
        return true;
    }

    /** The saved recording and the result panel take the new name; the list reloads. */
    @Override
    public void onRenamed(AudioFile file, Object token) {
        // targetPath is read before the field is cleared; the file argument is not used here.
        String newPath = renameDialog.targetPath;
        renameDialog = null;
        record.path = newPath;
        record.name = FileUtils.getNameWithoutExtension(newPath);
        // Keeps the settings' output path pointing at the renamed file, so later uses of it see
        // the new name.
        RecordSettings.getInstance().outputPath = newPath;
        if (fragment.fileNameView != null) {
            fragment.fileNameView.setText(FileUtils.getFileName(newPath));
        }
        // setValue needs the main thread; MediaWriteThread posts this callback there.
        App.eventViewModel.refreshList.setValue(Boolean.TRUE);
    }

    @Override
    public void onRenameFailed() {
        renameDialog = null;
        Toast.makeText(App.application, R.string.list_rename_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onScopedRenameFailed() {
        // A scoped-storage failure ends the same way as a plain failure: the dialog reference is
        // dropped and the failure toast is shown.
        onRenameFailed();
    }

    @Override
    public void onCancel() {
        renameDialog = null;
    }
}
