// Stand-in for an unidentified renamed library class: holds the folder store and the processor FolderSyncTask uses.
package unnamed;

public class FolderSyncOwner {
    public FolderStore folderStore;
    public FolderMessageProcessor processor;

    public interface FolderStore {
        Iterable<FolderEntry> loadActive();
    }
}
