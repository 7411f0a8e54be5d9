/*
 * Loads the active folders from the owner's folder store and passes each one, with the value 1, to
 * the owner's processor in iteration order. Returns null when done.
 */
package unnamed;

import java.util.Iterator;

public final class FolderSyncTask implements TaskSource.Task {

    public final FolderSyncOwner owner;

    public FolderSyncTask(FolderSyncOwner folderSyncOwner) {
        this.owner = folderSyncOwner;
    }

    @Override
    public final Object run() {
        Iterator<FolderEntry> it = owner.folderStore.loadActive().iterator();
        while (it.hasNext()) {
            FolderEntry folder = it.next();
            FolderMessageProcessor folderProcessor = this.owner.processor;
            final FolderEntry folderEntry = folder;
            folderProcessor.process(folderEntry, 1);
        }
        return null;
    }
}
