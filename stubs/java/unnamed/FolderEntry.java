// Stand-in for Firebase datatransport's transport context (renamed): one folder FolderSyncTask (the
// work initializer's task) hands to the processor.
package unnamed;

public class FolderEntry {
}
