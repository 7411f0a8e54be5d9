package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.webkit.MimeTypeMap;

import com.google.api.client.googleapis.media.MediaHttpUploader;
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener;
import com.google.api.client.http.FileContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.bean.ListItem;

import java.util.concurrent.Callable;

/**
 * Uploads one recording to Google Drive; BackupManager.processQueue runs it on the session's
 * executor. The file goes up as a resumable upload under its own file name, and every upload state
 * reaches BackupManager.setState (which keeps the 30 s start timeout and the list's progress icon).
 * The result is the same item with the Drive file id as its backupId; the time is kept as the last
 * backup time ("Jmn010rOi3").
 */
public final class BackupStartTask implements Callable<ListItem> {
    public final GoogleDriveSession session;
    public final ListItem item;

    public BackupStartTask(GoogleDriveSession session, ListItem item) {
        this.session = session;
        this.item = item;
    }

    @Override
    public ListItem call() throws Exception {
        session.ensureService("Google Drive is not signed in");
        Drive drive = session.driveService;
        java.io.File local = new java.io.File(item.path);
        String mimeType = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(local.getName());
        if (extension != null && !extension.isEmpty()) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }
        if (mimeType == null) {
            mimeType = "application/octet-stream";
        }
        File metadata = new File();
        metadata.setName(local.getName());
        metadata.setMimeType(mimeType);
        Drive.Files.Create create = drive.files().create(metadata, new FileContent(mimeType, local));
        create.setFields("id, name, size");
        MediaHttpUploader uploader = create.getMediaHttpUploader();
        uploader.setDirectUploadEnabled(false);
        uploader.setProgressListener(new StateListener());
        File uploaded = create.execute();

        item.backupId = uploaded.getId();
        BackupManager manager = BackupManager.provider.getInstance();
        manager.pendingUploads.add(new ExtraItem(uploaded.getId(), uploaded.getName()));
        long now = System.currentTimeMillis();
        PreferenceManager.getDefaultSharedPreferences(App.application).edit().putLong("Jmn010rOi3", now).apply();
        new Handler(Looper.getMainLooper()).post(() -> manager.lastBackupTime = now);
        return item;
    }

    /** Hands each upload state to the backup queue. */
    public static final class StateListener implements MediaHttpUploaderProgressListener {
        @Override
        public void progressChanged(MediaHttpUploader uploader) {
            BackupManager.provider.getInstance().setState(uploader.getUploadState());
        }
    }
}
