package unnamed;

/**
 * Holds the app's one folder index (a RecordingManager): the granted storage folders that the
 * media picker lists and the settings tab refreshes after a new folder is chosen.
 */
public final class FolderAccessManager {

    private static volatile FolderAccessManager instance;

    public final RecordingManager folderStore = new RecordingManager();

    private FolderAccessManager() {
    }

    public static FolderAccessManager getInstance() {
        if (instance == null) {
            synchronized (FolderAccessManager.class) {
                if (instance == null) {
                    instance = new FolderAccessManager();
                }
            }
        }
        return instance;
    }
}
