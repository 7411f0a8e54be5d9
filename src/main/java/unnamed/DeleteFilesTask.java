package unnamed;

import java.io.File;

/** Deletes the files at the given paths on a thread of its own; empty paths are skipped. */
public final class DeleteFilesTask extends Thread {
    private final String[] paths;

    public DeleteFilesTask(String... paths) {
        super("DeleteFilesTask");
        this.paths = paths;
    }

    @Override
    public void run() {
        for (String path : paths) {
            if (path == null || path.isEmpty()) {
                continue;
            }
            File file = new File(path);
            if (file.isFile() && !file.delete()) {
                file.deleteOnExit();
            }
        }
    }
}
