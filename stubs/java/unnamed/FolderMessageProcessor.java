// Stand-in for Firebase datatransport's work scheduler (renamed): processes one folder in a mode
// (FolderSyncTask).
package unnamed;

public interface FolderMessageProcessor {
    void process(FolderEntry folder, int mode);
}
