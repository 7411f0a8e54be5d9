/*
 * Carries a rename's outcome back to the record list adapter, whose pending rename request each
 * callback reads or clears. On success the new path comes from the renamed row, or from the
 * request's target when no row was found. That path is applied to the item, to the player's
 * current item and to the adapter. The scoped-failure path needs the request still held, since its
 * source path gives the content URI. Any snag there falls back to the plain failure toast.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.bean.ListItem;
import com.sylaren.soundrecord.recorder.RecordSettings;
import com.sylaren.soundrecord.voiceedit.R;

import java.util.Collections;

/**
 * Result of a rename started from the record list's item sheet: the row (and the player's current
 * item) take the new path and name, the main view model hears of it, and the other list page
 * reloads. A rename the app may not do by itself (API 30+) is asked of the system; its answer
 * comes back as request 310 (bookmarks) or 311 (list) to BaseListFragment.
 */
public final class RenameCallback implements RenameDialog.Callback {
    public final RecordListAdapter presenter;

    public RenameCallback(RecordListAdapter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRenamed(AudioFile file, Object token) {
        // Read the request before clearing it: its targetPath is the fallback when toResult found
        // no database row and file is null.
        RenameDialog request = presenter.renameDialog;
        presenter.renameDialog = null;
        String newPath = file != null ? file.path : (request != null ? request.targetPath : null);
        ListItem item = token instanceof ListItem ? (ListItem) token : null;
        if (item != null && newPath != null) {
            String oldPath = item.path;
            item.path = newPath;
            if (file != null) {
                item.name = file.name;
            }
            ListItem current = RecordSettings.getInstance().currentItem;
            // Compared with the path saved before the change, so a recording being played keeps
            // pointing at the renamed file.
            if (current != null && oldPath != null && oldPath.equals(current.path)) {
                current.path = newPath;
                current.name = item.name;
            }
            int position = presenter.dataList.indexOf(item);
            // When the item is no longer found in dataList, the whole list is redrawn instead of
            // one row.
            if (position >= 0) {
                presenter.notifyItemChanged(position);
            } else {
                presenter.notifyDataSetChanged();
            }
            if (presenter.pageType.isPersistable(presenter.dataList)) {
                presenter.pageType.save(presenter.dataList);
            }
        }
        MainViewModel viewModel = presenter.viewModel;
        if (viewModel != null) {
            viewModel.rename.set(Boolean.TRUE);
        }
        // The page that did the rename has already updated its row, so only the other page is told
        // to reload.
        if (presenter.pageType instanceof ListBookmarkMarker) {
            App.eventViewModel.refreshList.setValue(Boolean.TRUE);
        } else {
            App.eventViewModel.refreshBookmarks.setValue(Boolean.TRUE);
        }
    }

    @Override
    public void onRenameFailed() {
        presenter.renameDialog = null;
        if (presenter.isActivityAlive()) {
            Toast.makeText(presenter.activity, R.string.list_rename_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onScopedRenameFailed() {
        // renameDialog stays set here, so the request is still on the adapter when the answer to
        // 310 or 311 arrives.
        RenameDialog request = presenter.renameDialog;
        Activity activity = presenter.activity;
        // Media store write requests exist only from API 30. Below that, with no request, or with
        // the activity gone, this is a plain failure.
        if (request == null || Build.VERSION.SDK_INT < 30 || !presenter.isActivityAlive()) {
            onRenameFailed();
            return;
        }
        Uri uri = FileUtils.getContentUri(activity, request.sourcePath);
        if (uri == null) {
            onRenameFailed();
            return;
        }
        int requestCode = presenter.pageType instanceof ListBookmarkMarker ? 310 : 311;
        try {
            PendingIntent pendingIntent = MediaStore.createWriteRequest(activity.getContentResolver(), Collections.singletonList(uri));
            // The system's answer comes later under requestCode. Nothing more happens here until
            // then.
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, null, 0, 0, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
            onRenameFailed();
        }
    }

    @Override
    public void onCancel() {
        // A cancel only releases the request, leaving the list and the other page as they are.
        presenter.renameDialog = null;
    }
}
