/*
 * Deletes recordings for a list of file paths. On API 30 and above, requestDelete asks the user
 * for permission with a MediaStore delete request started from an activity. retry clears the
 * pending set, marks the deletion as requested and starts a MediaDeleteThread on this object.
 * deleteRecordData removes every stored trace of one path, and the callback reports cancel,
 * success or failure.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.sylaren.soundrecord.base.App;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MediaDeleter {
    public boolean deleteRequested;
    public final DeleteCallback callback;
    public final List<String> paths;
    /**
     * Raw list of path strings; requestDelete leaves out any path already in it, and retry empties
     * it.
     */
    public final ArrayList pendingDeletes = new ArrayList();

    public interface DeleteCallback {
        void onCancelled();

        void onDeleted();

        void onFailed();
    }

    public MediaDeleter(List<String> paths, DeleteCallback deleteCallback) {
        this.callback = deleteCallback;
        this.paths = paths;
    }

    public static void deleteRecordData(MediaDeleter mediaDeleter, String str) {
        // getClass() is the usual null check and throws NullPointerException when mediaDeleter is
        // null.
        mediaDeleter.getClass();
        // Clears the thumbnail and preference, deletes the file at the normalized path, removes
        // the repository entry, and finally rescans the path so the media index sees that the file
        // is gone.
        ThumbnailManager.Companion.getInstance().removeThumbnail(str);
        App.injector.getRepository().removePreference(str);
        FileUtils.delete(new File(FileUtils.normalizePath(str)));
        App.injector.getRepository().deleteByPath(str);
        MediaFileUtils.scanMediaFile(App.application, str);
    }

    public final void requestDelete(Activity activity, int i) {
        // Below API 30 nothing happens and no callback is called.
        if (Build.VERSION.SDK_INT < 30) {
            return;
        }
        ContentResolver contentResolver = activity.getContentResolver();
        ArrayList<Uri> arrayList = new ArrayList<>();
        Iterator<String> it = this.paths.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            String str = it.next();
            // Paths already pending, and paths with no content Uri, are left out of the request.
            if (!this.pendingDeletes.contains(str)) {
                Uri uri = FileUtils.getContentUri(activity, str);
                if (uri != null) {
                    arrayList.add(uri);
                }
            }
        }
        try {
            // i is the request code the activity gets back with the user's answer; if the request
            // cannot be created or started, the stack trace is printed and onFailed is called.
            activity.startIntentSenderForResult(MediaStore.createDeleteRequest(contentResolver, arrayList).getIntentSender(), i, null, 0, 0, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
            this.callback.onFailed();
        }
    }

    public final void retry() {
        this.pendingDeletes.clear();
        this.deleteRequested = true;
        new MediaDeleteThread(this).start();
    }
}
