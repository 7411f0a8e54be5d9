package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * After the system allowed writing a recording (request 310/311), renames it through the media
 * store to the name of the pending RenameDialog, then moves its data like a plain rename. The
 * outcome reaches the request's callback on the main thread.
 */
public final class MediaWriteThread extends Thread {
    public final RenameDialog request;
    public final Activity activity;
    public final int requestCode;

    public MediaWriteThread(RenameDialog request, Activity activity, int requestCode) {
        this.request = request;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        boolean renamed = false;
        Uri uri = FileUtils.getContentUri(activity, request.sourcePath);
        if (uri != null && request.targetPath != null) {
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, new File(request.targetPath).getName());
            try {
                renamed = activity.getContentResolver().update(uri, values, null, null) > 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!renamed) {
            ShareUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    request.callback.onRenameFailed();
                }
            });
            return;
        }
        final AudioFile file = RenameDialog.toResult(request);
        ShareUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                request.callback.onRenamed(file, request.token);
            }
        });
    }
}
