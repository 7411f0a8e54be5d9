// Stand-in for an unidentified renamed library class: processes one folder in a mode (FolderSyncTask).
package unnamed;

public interface FolderMessageProcessor {
    void process(FolderEntry folder, int mode);
}
