package unnamed;

import android.os.Build;

import java.io.File;

/**
 * Deletes the files of a MediaDeleter and their data (database row, thumbnail, preferences).
 * pendingDeletes collects the paths already done, so a second run after the system's delete
 * confirmation only handles the rest. The outcome reaches the callback on the main thread:
 * onCancelled when every file is gone, onDeleted when the rest needs the system's delete request
 * (API 30+, asked once per retry), onFailed otherwise.
 */
public final class MediaDeleteThread extends Thread {
    public final MediaDeleter deleter;

    public MediaDeleteThread(MediaDeleter deleter) {
        this.deleter = deleter;
    }

    @Override
    public void run() {
        for (String path : deleter.paths) {
            if (path == null || deleter.pendingDeletes.contains(path)) {
                continue;
            }
            File file = new File(path);
            boolean gone;
            try {
                gone = !file.exists() || file.delete();
            } catch (SecurityException e) {
                gone = false;
            }
            if (gone) {
                MediaDeleter.deleteRecordData(deleter, path);
                deleter.pendingDeletes.add(path);
            }
        }
        boolean allDone = true;
        for (String path : deleter.paths) {
            if (path != null && !deleter.pendingDeletes.contains(path)) {
                allDone = false;
                break;
            }
        }
        final Runnable outcome;
        if (allDone) {
            outcome = new Runnable() {
                @Override
                public void run() {
                    deleter.callback.onCancelled();
                }
            };
        } else if (deleter.deleteRequested && Build.VERSION.SDK_INT >= 30) {
            deleter.deleteRequested = false;
            outcome = new Runnable() {
                @Override
                public void run() {
                    deleter.callback.onDeleted();
                }
            };
        } else {
            outcome = new Runnable() {
                @Override
                public void run() {
                    deleter.callback.onFailed();
                }
            };
        }
        ShareUtils.postToMainThread(outcome);
    }
}
