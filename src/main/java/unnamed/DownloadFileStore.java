/*
 * Disk file store keyed by Glide Keys: look up, write through a DiskCache.Writer, delete.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

public interface DownloadFileStore {
    File getFile(Key download);

    void saveFile(Key download, DiskCache.Writer callback);

    void deleteFile(Key download);

    interface Observer {
    }
}
