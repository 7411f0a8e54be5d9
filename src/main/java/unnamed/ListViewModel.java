package unnamed;

import android.app.Activity;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.bean.ListItem;
import com.sylaren.soundrecord.recorder.RecordSettings;
import com.sylaren.soundrecord.voiceedit.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * View model of a recordings list page (the List tab; ListBookmarkMarker is the favourites page).
 * It holds the page's flags, its list state, the bookmark events and the list helpers the
 * fragment and adapter call: the ad row, the Drive backup marks and "set as ringtone".
 */
public class ListViewModel extends BaseTrack {

    /** An ErrorEvent whose value is the message shown in the list's snackbar. */
    public final ErrorEvent errorEvent = new ErrorEvent(0);

    /** A bookmark of the page's list was added or removed (AddBookmarkTask, RemoveBookmarkTask). */
    public final MutableLiveData<FavoriteChange> favoriteEvent = new MutableLiveData<>();

    public final ListState listState = new ListState();

    /** The last list handed to save; isPersistable compares against it. */
    public final ArrayList<ListItem> savedItems = new ArrayList<>();

    public boolean needsReload;
    public boolean hasStoragePermission;
    public boolean hasRecordPermission;
    /** Set once the Drive backup marks were put on the loaded rows of the current view. */
    public boolean extrasAttached;
    /** Kept while the write-settings permission screen is asked for, cleared on dismiss. */
    public WriteSettingsDialog writeSettingsDialog;
    /** The row whose cover photo is being picked (request 78). */
    public ListItem coverItem;

    public final ListState getListState() {
        return listState;
    }

    public static boolean isNullOrEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * The ad row is shown only to users without a purchase, in a list that has at least one
     * recording and no ad row yet.
     */
    public final boolean shouldShowAd(List<ListItem> list) {
        if (list == null || BillingManager.holder.getInstance().hasPurchase) {
            return false;
        }
        boolean hasRecord = false;
        for (ListItem item : list) {
            if (item.type == 5) {
                return false;
            }
            if (item.type == 1) {
                hasRecord = true;
            }
        }
        return hasRecord;
    }

    /**
     * Puts one ad row (type 5) right after the first recording. A list without recordings is left
     * alone.
     */
    public final void insertAdItem(List<ListItem> list) {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).type == 1) {
                list.add(i + 1, ListItem.createAdItem());
                return;
            }
        }
    }

    /**
     * Marks as backed up every recording whose file name is among the files on Google Drive
     * (extras), stores the mark in the database and redraws the list. Runs once per view.
     */
    public final void attachExtras(List<ListItem> items, List<ExtraItem> extras, RecordListAdapter adapter) {
        extrasAttached = true;
        if (items == null || extras == null || extras.isEmpty()) {
            return;
        }
        boolean changed = false;
        for (ListItem item : items) {
            if (item.type != 1 || item.path == null || (item.backupId != null && item.backupId.length() != 0)) {
                continue;
            }
            String fileName = new File(item.path).getName();
            for (ExtraItem extra : extras) {
                if (extra != null && fileName.equals(extra.name) && extra.id != null && extra.id.length() != 0) {
                    item.backupId = extra.id;
                    App.injector.getRepository().updateFromItem(item);
                    changed = true;
                    break;
                }
            }
        }
        if (changed && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks which sound to replace (ringtone, notification, alarm) and writes the recording into
     * that system setting. The caller has checked the write-settings permission.
     */
    public final void setAsRingtone(final Activity activity, final ListItem item) {
        if (activity == null || item == null || activity.isFinishing()) {
            return;
        }
        ShareUtils.showRingtoneDialog(activity, item, new ShareUtils.StringCallback() {
            @Override
            public void onSelected(String selected) {
                applyRingtone(activity, item, selected);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent("RingtoneDialog", "Cancel");
            }
        });
    }

    /**
     * Writes the recording into the system sound chosen in the ringtone dialog (selected is one
     * of its three labels; anything else does nothing) and says how it went.
     */
    public static void applyRingtone(Activity activity, ListItem item, String selected) {
        int type;
        if (activity.getString(R.string.kz).equals(selected)) {
            type = RingtoneManager.TYPE_RINGTONE;
        } else if (activity.getString(R.string.ky).equals(selected)) {
            type = RingtoneManager.TYPE_NOTIFICATION;
        } else if (activity.getString(R.string.kx).equals(selected)) {
            type = RingtoneManager.TYPE_ALARM;
        } else {
            return;
        }
        Uri uri = FileUtils.getContentUri(activity, item.path);
        if (uri == null) {
            uri = Uri.fromFile(new File(item.path));
        }
        try {
            RingtoneManager.setActualDefaultRingtoneUri(activity, type, uri);
            Toast.makeText(activity, activity.getString(R.string.list_ringtone_done, selected), Toast.LENGTH_SHORT).show();
            Analytics.logEvent("RingtoneDialog", "Set");
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, R.string.list_ringtone_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The no-recordings tip says whether a recording is running.
     */
    public final void setTipText(TextView tipText) {
        if (tipText == null) {
            return;
        }
        tipText.setText(RecordSettings.isRecording() ? R.string.list_tip_recording : R.string.list_tip_idle);
    }

    /**
     * True when the list differs from the one saved last.
     */
    public final boolean isPersistable(List<ListItem> list) {
        return list != null && !savedItems.equals(list);
    }

    public final void save(List<ListItem> list) {
        savedItems.clear();
        if (list != null) {
            savedItems.addAll(list);
        }
    }

    /**
     * The page's list state: the search keyword it loaded with and whether a load has finished.
     */
    public static final class ListState {
        public final MutableLiveData<String> keyword = new MutableLiveData<>("");
        public final MutableLiveData<Boolean> loaded = new MutableLiveData<>(Boolean.FALSE);

        public MutableLiveData<String> getKeyword() {
            return keyword;
        }

        public MutableLiveData<Boolean> getLoaded() {
            return loaded;
        }
    }
}
