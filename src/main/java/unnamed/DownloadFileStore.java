package unnamed;

import java.io.File;

/**
 * File storage keyed by DownloadKey: look up, save through a callback, delete.
 */
public interface DownloadFileStore {
    File getFile(DownloadKey download);

    void saveFile(DownloadKey download, FileWriteCallbacks.Callback callback);

    void deleteFile(DownloadKey download);

    interface Observer {
    }
}
