// Stand-in for Firebase datatransport's work initializer (renamed): holds the folder store (its
// event store) and the processor FolderSyncTask uses.
package unnamed;

public class FolderSyncOwner {
    public FolderStore folderStore;
    public FolderMessageProcessor processor;

    public interface FolderStore {
        Iterable<FolderEntry> loadActive();
    }
}
