package unnamed;

import com.google.api.services.drive.model.About;

import java.util.concurrent.Callable;

/**
 * Reads the signed-in user's Drive account (photo link) and storage quota; GoogleDriveActivity
 * runs it on the session's executor.
 */
public final class DriveAboutCallable implements Callable<About> {
    public final GoogleDriveSession session;

    public DriveAboutCallable(GoogleDriveSession session) {
        this.session = session;
    }

    @Override
    public About call() throws Exception {
        session.ensureService("Google Drive is not signed in");
        return session.driveService.about().get().setFields("user, storageQuota").execute();
    }
}
