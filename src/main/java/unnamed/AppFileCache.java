package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Process-wide registry of the recordings the app knows: the URIs files in hidden or
 * user-chosen folders are read through (keyed by file path), the normalized paths of known
 * recordings, and the screens that want the loaded lists.
 */
public final class AppFileCache {

    /** Receives the lists the registry loads; type tells which list it is. */
    public interface RegistryListener {
        void onDataLoaded(int type, List list);

        /** The registry dropped what it had loaded; listeners that keep nothing ignore it. */
        default void onRegistryCleared() {
        }
    }

    private static volatile AppFileCache instance;

    public static AppFileCache getInstance() {
        if (instance == null) {
            synchronized (AppFileCache.class) {
                if (instance == null) {
                    instance = new AppFileCache();
                }
            }
        }
        return instance;
    }

    /** Path -> the document it is read through. */
    public final HashMap<String, DocumentTree.MediaSource> entries = new HashMap<>();

    /** Normalized paths of the recordings known to exist. */
    public final ArrayList<String> paths = new ArrayList<>();

    public final ArrayList<RegistryListener> listeners = new ArrayList<>();

    /** Loads the lists for the listeners (RecordingScanTask), one task at a time. */
    public final RecordingTaskQueue taskQueue = new RecordingTaskQueue();

    private AppFileCache() {
    }

    /** Remembers that the file at path is read and written through uri. */
    public void addEntry(Uri uri, String path) {
        if (uri == null || path == null) {
            return;
        }
        synchronized (entries) {
            entries.put(path, new DocumentTree.MediaSource(uri, DocumentTree.toDocumentUri(uri),
                    FileUtils.getFileName(path), new java.io.File(path).length()));
        }
    }
}
