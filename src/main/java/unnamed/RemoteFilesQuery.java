package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Lists the backups on Google Drive (the files this app put there, page by page), run on the
 * session's executor by QueryRemoteFilesContinuation (which sets finishedEvent false when it
 * starts). The list goes to BackupManager.itemsLiveData, finishedEvent turns true and limiterA
 * fires, on the main thread, so the record lists mark recordings with the same file
 * name as backed up; it is also the task's result.
 */
public final class RemoteFilesQuery implements Callable<List<ExtraItem>> {
    public final GoogleDriveSession session;

    public RemoteFilesQuery(GoogleDriveSession session) {
        this.session = session;
    }

    @Override
    public List<ExtraItem> call() throws Exception {
        session.ensureService("Google Drive is not signed in");
        Drive drive = session.driveService;
        ArrayList<ExtraItem> items = new ArrayList<>();
        String pageToken = null;
        do {
            Drive.Files.List request = drive.files().list()
                    .setQ("trashed = false and mimeType != 'application/vnd.google-apps.folder'")
                    .setSpaces("drive")
                    .setFields("nextPageToken, files(id, name)")
                    .setPageToken(pageToken);
            FileList page = request.execute();
            if (page.getFiles() != null) {
                for (File file : page.getFiles()) {
                    items.add(new ExtraItem(file.getId(), file.getName()));
                }
            }
            pageToken = page.getNextPageToken();
        } while (pageToken != null);
        new Handler(Looper.getMainLooper()).post(() -> {
            BackupManager manager = BackupManager.provider.getInstance();
            manager.itemsLiveData.setValue(items);
            manager.finishedEvent.setValue(Boolean.TRUE);
            manager.limiterA.set(true);
        });
        return items;
    }
}
