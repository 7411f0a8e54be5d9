package unnamed;

import android.provider.OpenableColumns;

/** Defaults of the app's file provider: the columns a query answers when none are asked for. */
public final class FileDefaults {

    public static final String[] DEFAULT_PROJECTION = {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};

    private FileDefaults() {
    }
}
