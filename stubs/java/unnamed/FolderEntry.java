// Stand-in for an unidentified renamed library class: one folder FolderSyncTask hands to the processor.
package unnamed;

public class FolderEntry {
}
