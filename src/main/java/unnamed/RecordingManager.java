/*
 * Tracks recording folders and repair state. Construction resets the inherited path tables, adds
 * the default record directory, and resolves tree URIs saved in preferences into file paths.
 * isRecordingAvailable scans the repair directory into cached RecordConfig entries and then looks
 * up a track by file path. The comparators are held as ready instances for sorting AudioFile
 * lists.
 */
package unnamed;

import android.app.Application;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.recorder.RecordConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public final class RecordingManager extends FolderStore {
    /**
     * Aliases the inherited treeUris, so changes here alter the parent's map. It maps each
     * resolved file path to the stored tree URI string.
     */
    public final HashMap<String, String> storagePaths = treeUris;

    public final HashMap<String, DocumentTree.MediaSource> providers = new HashMap<>();

    public final RecordAnalytics repository = new RecordAnalytics();

    public final ArrayList recordings = new ArrayList();

    /**
     * Stays true until a scan succeeds. Nothing in this class sets it back, so repair files added
     * later are not picked up.
     */
    public boolean needsScan = true;
    /**
     * Aliases the inherited folderPaths list.
     */
    public final ArrayList knownPaths = folderPaths;
    public final DateDescComparator dateDescComparator = new DateDescComparator();
    public final DateAscComparator dateAscComparator = new DateAscComparator();
    public final NameAscComparator nameAscComparator = new NameAscComparator();
    public final NameDescComparator nameDescComparator = new NameDescComparator();
    public final SizeDescComparator sizeDescComparator = new SizeDescComparator();
    public final SizeAscComparator sizeAscComparator = new SizeAscComparator();

    /**
     * The default directory is added before reloading, so a stored tree that resolves to the same
     * path is skipped as already known.
     */
    public RecordingManager() {
        new ConcurrentHashMap<>();
        storagePaths.clear();
        providers.clear();
        knownPaths.clear();
        knownPaths.add(FileUtils.getDefaultRecordDir());
        reloadStoragePaths();
    }

    public final void reloadStoragePaths() {
        Uri documentUri;
        boolean contains;
        Application application = App.application;
        DocumentTree documentTree = new DocumentTree(application);
        // Each stored entry is a tree URI string. It is turned into a document URI and then into a
        // file path.
        Iterator iterator = ((ArrayList<String>) AudioUtils.parseStringList(PreferenceManager.getDefaultSharedPreferences(application).getString("storage_path_group", ""))).iterator();
        while (iterator.hasNext()) {
            String next = (String) iterator.next();
            Uri treeUri = documentTree.parseUri(next);
            App app = App.instance;
            RecordStorage settingsManager = RecordStorage.getInstance();
            settingsManager.getClass();
            String str = "";
            // A failure to resolve is printed and leaves str empty, so that entry is skipped.
            try {
                documentUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri));
                str = ContentHelper.getFilePathFromUri(App.application, documentUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Paths already known are not added again. When several entries resolve to one path,
            // the first URI is kept.
            if (!TextUtils.isEmpty(str)) {
                contains = knownPaths.contains(str);
                if (contains) {
                    continue;
                }
                knownPaths.add(str);
                storagePaths.put(str, next);
            }
        }
        return;
    }

    /**
     * Returns false for a null track, an unusable or empty repair directory, or no config with a
     * matching path. Otherwise the first config whose filePath equals the track's path decides the
     * result.
     */
    public final boolean isRecordingAvailable(AudioFile trackMetadata) {
        boolean addAll;
        if (trackMetadata == null) {
            return false;
        }
        RepairManager.Companion companion = RepairManager.Companion;
        if (needsScan) {
            companion.getInstance();
            File repairDir = RepairManager.getRepairDir();
            // These early returns come before needsScan is cleared, so a missing or empty
            // directory is scanned again on the next call.
            if (!FileUtils.isValidDirectory(repairDir)) {
                return false;
            }
            File[] listFiles = repairDir.listFiles();
            if (listFiles == null || listFiles.length == 0) {
                return false;
            }
            ArrayList arrayList = new ArrayList();
            int length = listFiles.length;
            for (int i = 0; i < length; i++) {
                File file = listFiles[i];
                if (file != null) {
                    if (file.exists()) {
                        // Only existing regular files are read. A file whose config reads as null
                        // is dropped.
                        if (!file.isDirectory()) {
                            companion.getInstance();
                            RecordConfig readRepairConfig = RepairManager.readRepairConfig(file);
                            if (readRepairConfig != null) {
                                arrayList.add(readRepairConfig);
                            }
                        }
                    }
                }
            }
            needsScan = false;
            addAll = recordings.addAll(arrayList);
        }
        Iterator it = recordings.iterator();
        while (true) {
            boolean hasNext = it.hasNext();
            if (!hasNext) {
                return false;
            }
            RecordConfig recordConfig = (RecordConfig) it.next();
            if (recordConfig != null) {
                if (!TextUtils.isEmpty(recordConfig.filePath)) {
                    if (recordConfig.filePath.equals(trackMetadata.path)) {
                        companion.getInstance();
                        // Reports true when RepairManager finds no valid duration in the matching
                        // config.
                        return !RepairManager.hasValidDuration(recordConfig);
                    }
                }
            }
        }
    }
}
