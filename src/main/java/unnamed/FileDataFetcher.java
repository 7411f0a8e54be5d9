/*
 * Wraps a non-null File as a Glide Resource: get returns that file, the size is always reported as
 * 1, and recycle does nothing.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public final class FileDataFetcher implements Resource {
    public final Object data;

    public FileDataFetcher(File file) {
        // A null file throws NullPointerException with the message "Data must not be null".
        if (file != null) {
            this.data = file;
            return;
        }
        throw new NullPointerException("Data must not be null");
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public final void recycle() {
    }

    @Override
    public final Object get() {
        return this.data;
    }
}
