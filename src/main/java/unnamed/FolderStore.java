package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The folders the user granted through a document tree: their file paths, and for each path the
 * tree URI it is read through. RecordingManager keeps it filled from the saved storage folders.
 */
public abstract class FolderStore {
    public final ArrayList<String> folderPaths = new ArrayList<>();
    public final HashMap<String, String> treeUris = new HashMap<>();
}
