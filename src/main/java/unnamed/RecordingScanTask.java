package unnamed;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.bean.ListItem;
import com.sylaren.soundrecord.recorder.RecordConfig;
import com.sylaren.soundrecord.recorder.RecordSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Loads a recordings list for the list pages and hands it to the registry's listeners on the main
 * thread: list type 1 (the List tab: every recording not in the recycle bin, in the sort order
 * chosen in the sort menu) or, with favorites, list type 2 (the bookmarked ones, newest first).
 * Before the full list is read, audio files in the recordings folders that have no database row
 * yet get one. Rows of shared files' cached copies and rows whose file is gone are left out (not
 * deleted: the storage may only be unmounted); missing sizes and durations are read from the
 * files and stored. The full list also renews the registry's known paths.
 */
public final class RecordingScanTask implements Runnable {
    public final AppFileCache registry;
    public final Context context;
    public final boolean favorites;

    public RecordingScanTask(AppFileCache registry, Context context, boolean favorites) {
        this.registry = registry;
        this.context = context;
        this.favorites = favorites;
    }

    @Override
    public void run() {
        RecordingDao dao = App.injector.getRepository();
        if (!favorites) {
            importFolder(dao, FileUtils.getDefaultRecordDir());
            try {
                File current = RecordStorage.getInstance().currentPath();
                if (current != null) {
                    importFolder(dao, current.getAbsolutePath());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        RecordingDatabase table = dao.dbHelper;
        if (!table.isOpen()) {
            table.open();
        }
        String where = RecordingDatabase.COLUMN_RECYCLED + " <= 0"
                + (favorites ? " AND " + RecordingDatabase.COLUMN_FAVORITE + " = 1" : "");
        List<AudioFile> rows = table.readItems(table.database.query(RecordingDatabase.TABLE, null, where,
                null, null, null, null));

        Collections.sort(rows, sortOrder(favorites ? 1 : RecordSettings.getInstance().getChannels()));

        ArrayList<ListItem> items = new ArrayList<>();
        ArrayList<String> knownPaths = new ArrayList<>();
        for (AudioFile row : rows) {
            // Cached copies of shared files have rows too, but are not recordings of the list.
            if (TextUtils.isEmpty(row.path) || SharedFileManager.Companion.getInstance().isCachedCopy(row.path)) {
                continue;
            }
            File file = new File(row.path);
            boolean throughDocument;
            synchronized (registry.entries) {
                throughDocument = registry.entries.containsKey(row.path);
            }
            if (!file.exists() && !throughDocument) {
                continue;
            }
            if (file.exists() && (row.size <= 0 || row.duration <= 0)) {
                fillFromFile(dao, row, file);
            }
            ListItem item = row.toListItem();
            item.thumbnail = ThumbnailManager.getStoredPath(item.path);
            items.add(item);
            knownPaths.add(FileUtils.normalizePath(row.path));
        }

        final int type = favorites ? 2 : 1;
        final List<ListItem> result = items;
        // The known paths are read on the main thread (the mini player), so they change there too.
        App.mainHandler.post(() -> {
            if (!favorites) {
                registry.paths.clear();
            }
            for (String path : knownPaths) {
                if (!registry.paths.contains(path)) {
                    registry.paths.add(path);
                }
            }
            for (AppFileCache.RegistryListener listener : new ArrayList<>(registry.listeners)) {
                listener.onDataLoaded(type, new ArrayList<>(result));
            }
        });
    }

    /**
     * The row order of a sort channel of the sort menu: 1 newest first, 2 largest first, 3 name A
     * to Z, 4 oldest first, 5 smallest first, 6 name Z to A (the folder index's comparators).
     */
    private static java.util.Comparator<Object> sortOrder(int channel) {
        RecordingManager orders = FolderAccessManager.getInstance().folderStore;
        switch (channel) {
            case 2:
                return orders.sizeDescComparator;
            case 3:
                return orders.nameAscComparator;
            case 4:
                return orders.dateAscComparator;
            case 5:
                return orders.sizeAscComparator;
            case 6:
                return orders.nameDescComparator;
            default:
                return orders.dateDescComparator;
        }
    }

    /** Gives every audio file directly in the folder a database row when it has none. */
    private static void importFolder(RecordingDao dao, String folder) {
        if (TextUtils.isEmpty(folder)) {
            return;
        }
        File[] files = new File(folder).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!file.isFile() || !isRecordingFile(file.getName())) {
                continue;
            }
            String path = file.getAbsolutePath();
            if (dao.findByPath(path) != null) {
                continue;
            }
            AudioFile row = dao.createFromFile(path);
            if (row != null) {
                row.format = FileUtils.getExtension(path).toLowerCase(Locale.ROOT);
                fillFromFile(dao, row, file);
            }
        }
    }

    private static boolean isRecordingFile(String name) {
        String extension = FileUtils.getExtension(name).toLowerCase(Locale.ROOT);
        for (RecordConfig.AudioFormat2 format : RecordConfig.AudioFormat2.values()) {
            if (format != RecordConfig.AudioFormat2.PCM && format.label.equals(extension)) {
                return true;
            }
        }
        return false;
    }

    /** Reads size and duration from the file and stores them on the row. */
    private static void fillFromFile(RecordingDao dao, AudioFile row, File file) {
        row.size = file.length();
        if (row.duration <= 0) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(file.getAbsolutePath());
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (!TextUtils.isEmpty(duration)) {
                    row.duration = Long.parseLong(duration);
                }
            } catch (Exception e) {
                // A file the platform can't read keeps duration 0.
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        dao.update(row);
    }
}
