/*
 * Abstract handle to a file or directory exposing its name, Uri, existence, children and renaming.
 */
package unnamed;

import android.net.Uri;

public abstract class DocumentFile {
    public abstract String getName();
    public abstract boolean isDirectory();
    public abstract DocumentFile[] listFiles();
    public abstract boolean renameTo(String name);
    public abstract boolean exists();
    public abstract Uri getUri();
}
