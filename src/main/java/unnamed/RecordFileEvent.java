package unnamed;

/**
 * A recording the player saved or changed (MainViewModel.recordSaved / recordUpdated): the file
 * the list shows (filePath) and the file the player tracks (targetPath, compared with
 * PlaybackTracker.targetPath).
 */
public final class RecordFileEvent {
    public final String filePath;
    public final String targetPath;

    public RecordFileEvent(String filePath, String targetPath) {
        this.filePath = filePath;
        this.targetPath = targetPath;
    }
}
