package unnamed;

import com.sylaren.soundrecord.base.App;

import java.util.HashSet;

/**
 * Puts a newly opened recording file into the recordings table, so its row exists (and has an
 * id) while the recording runs. Paths already handled since the last clear() are skipped.
 */
public final class ScanRegistry {
    public static final ScanRegistry instance = new ScanRegistry();

    private final HashSet<String> scanned = new HashSet<>();

    public synchronized void clear() {
        scanned.clear();
    }

    public static void scan(String path) {
        if (path == null || path.isEmpty()) {
            return;
        }
        synchronized (instance) {
            if (!instance.scanned.add(path)) {
                return;
            }
        }
        RecordingDao dao = App.injector.getRepository();
        if (dao.findByPath(path) == null) {
            dao.createFromFile(path);
        }
    }
}
