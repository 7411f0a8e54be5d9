/*
 * Decides where and under what name a recording is saved. The name comes from the naming mode in
 * RecordSettings (a counter, one of three date formats or a timestamp) unless a custom name is
 * set. The file goes to the default folder path or to a picked document tree. A process-wide
 * singleton holds the custom name, the cached storage path and the file counter. countRecordFiles
 * must run before names are built in counter mode, because buildFileName reads fileCount, which
 * otherwise stays 0.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.recorder.RecordSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kotlin.Pair;

public final class RecordStorage {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    public static volatile RecordStorage instance;

    /**
     * 当前录音文件名
     */
    public String customName = "";

    /**
     * 保存录音的目录
     */
    public String storagePath = "";

    /**
     * 当前已有录音文件的数量
     */
    public volatile int fileCount;

    public static RecordStorage getInstance() {
        if (instance == null) {
            synchronized (RecordStorage.class) {
                // Checking again inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new RecordStorage();
                }
            }
        }
        return instance;
    }

    /**
     * 是否已设置过存储路径
     */
    public static boolean hasStoragePath() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.application);
        // The empty default makes a missing preference count as no path set.
        final String path = sp.getString("storage_path", "");
        return !TextUtils.isEmpty(path);
    }

    /**
     * 获取录音目录，以及该目录是否来自用户设置的存储路径
     */
    public Pair<String, Boolean> getRecordDirectory() {
        // A cached non-empty path is reported as user-set without being read again, which is why
        // currentPath clears the cache first.
        if (!TextUtils.isEmpty(storagePath)) {
            return new Pair<>(storagePath, true);
        }
        App app = App.instance;
        storagePath = getStoragePath();
        boolean exist = true;
        // getStoragePath gives an empty result when the tree can't be resolved, so the code falls
        // back to the default folder and reports false.
        if (TextUtils.isEmpty(storagePath)) {
            storagePath = FileUtils.getDefaultRecordDir();
            exist = false;
        }
        return new Pair<>(storagePath, exist);
    }

    /**
     * 生成录音的文件路径
     */
    public String buildRecordFilePath() {
        String fileName = buildFileName();
        // This always uses the default folder, even when a document tree was picked.
        String path = FileUtils.getDefaultRecordDir();
        FileUtils.createDir(path);
        int count = 0;
        fileName = "/" + fileName;
        String result = String.format(Locale.ENGLISH, "%s%s%s", path, fileName, RecordSettings.getInstance().getFormat().extension);
        // Suffixes start at 1 because of the pre-increment: if <dir>/Record-3<ext> exists, it
        // tries <dir>/Record-3(1)<ext>, then (2), and so on until a path is free.
        while (FileUtils.exists(result)) {
            result = String.format(Locale.ENGLISH, "%s%s%s", path, fileName + "(" + ++count + ")", RecordSettings.getInstance().getFormat().extension);
        }
        return result;
    }

    /**
     * 生成录音的文件名
     * 判断用户是否设置了重命名
     */
    public String buildFileName() {
        String fileName;
        // Any mode other than the listed ones falls back to "Record-" plus the current fileCount.
        switch (RecordSettings.getInstance().getFolderName()) {
            case "record":
                fileName = "Record-" + fileCount;
                break;
            case "date":
                fileName = DurationFormatter.dateFormat.format(new Date(System.currentTimeMillis()));
                break;
            case "date_us":
                fileName = DurationFormatter.usDateFormat.format(new Date(System.currentTimeMillis()));
                break;
            case "date_iso8601":
                fileName = DurationFormatter.isoDateFormat.format(new Date(System.currentTimeMillis()));
                break;
            case "timestamp":
                fileName = String.valueOf(System.currentTimeMillis());
                break;
            default:
                fileName = "Record-" + fileCount;
                break;
        }
        // A non-empty custom name always wins; when it equals the generated name, the result is
        // the same either way.
        if (!TextUtils.isEmpty(customName) && !customName.equals(fileName)) {
            fileName = customName;
        }
        return fileName;
    }

    /**
     * 获取录音的输出地址
     */
    public Uri createRecordUri() {
        String fileName = buildFileName();
        DocumentTree tree = new DocumentTree(App.application);
        String extension = RecordSettings.getInstance().getFormat().extension;
        Uri rootUri = tree.getTreeUri();
        final String scheme = rootUri.getScheme();
        try {
            // A content tree gets its document from the provider, and a file tree gets a plain
            // File turned into a file Uri. Any other scheme, or an exception from either branch,
            // returns null.
            if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                return DocumentTree.createDocument(App.application, rootUri, fileName, extension);
            } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                File file = DocumentTree.createFile(DocumentTree.toFile(rootUri), fileName, extension);
                return Uri.fromFile(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 在已保存的存储路径中查找与给定文件同名且大小相同的录音
     */
    public static Uri findRecordedFile(final String path) {
        DocumentTree tree = new DocumentTree(App.application);

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.application);
        // Every folder saved in storage_path_group is parsed; entries that don't parse to a Uri
        // are skipped.
        ArrayList<String> f_paths = AudioUtils.parsePathList(sp.getString("storage_path_group", ""));
        ArrayList<Uri> uris = new ArrayList<>();
        for (String p : f_paths) {
            Uri uri = tree.parseUri(p);
            if (uri != null) {
                uris.add(uri);
            }
        }

        ArrayList<DocumentTree.MediaSource> sources = new ArrayList<>();
        for (Uri iterate_uri : uris) {
            ArrayList<DocumentTree.MediaSource> result = DocumentTree.listFiles(
                    App.application, iterate_uri, new DocumentTree.MediaFilter() {
                        @Override
                        public boolean accept(DocumentTree.MediaSource info) {
                            // The match is by name suffix, so for a path ending "/Record-1.m4a" a
                            // file named "1.m4a" also passes this check.
                            boolean boo = path.endsWith(info.name);
                            if (!boo) {
                                return false;
                            }
                            File file;
                            try {
                                file = new File(path);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // If the local File can't be built, a name match alone is
                                // accepted.
                                return true;
                            }
                            // File.length() is 0 for a missing file, so only zero-size entries
                            // match in that case.
                            return info.size == file.length();
                        }
                    });
            // Folders that return null or no matches add nothing.
            if (result == null || result.size() == 0) {
                continue;
            }
            sources.addAll(result);
        }
        if (sources.size() == 0) {
            return null;
        }
        // The first match wins, in the order of the saved folder list and then the listing order
        // within each folder.
        return sources.get(0).uri;
    }

    /**
     * Counts every entry directly inside the default folder, subfolders included, since listFiles
     * is not filtered. The result is cached in fileCount and saved.
     */
    public int countRecordFiles() {
        String path = FileUtils.getDefaultRecordDir();
        int count = 0;
        if (FileUtils.exists(path)) {
            try {
                File files = new File(path);
                File[] list = files.listFiles();
                if (list != null) {
                    count += list.length;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 目录中没有录音时，使用设置中记录的录音次数
        if (count <= 0) {
            RecordSettings settings = RecordSettings.getInstance();
            // A negative counter means it hasn't been loaded yet. It is read from storage once,
            // and a missing saved value leaves it at 0.
            if (settings.counter < 0) {
                Integer saved = Checks2.getInt(0, "x86qos0js6");
                settings.counter = saved == null ? count : saved;
            }
            count = settings.counter;
        }
        fileCount = count;
        Checks2.putInt(fileCount, "x86xos0js9");
        return fileCount;
    }

    /**
     * 获取当前音频文件所在的展示路径
     */
    public static String getStoragePath() {
        DocumentTree documentTree = new DocumentTree(App.application);
        String result = "";
        try {
            Uri tree = documentTree.getTreeUri();
            // Builds the tree's root document Uri, which ContentHelper then turns into a display
            // path. Any exception on the way leaves the result empty.
            String docId = DocumentsContract.getTreeDocumentId(tree);
            Uri uri = DocumentsContract.buildDocumentUriUsingTree(tree, docId);
            result = ContentHelper.getPath(App.application, uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 判断是否为新的存储路径
     */
    public static boolean isNewStoragePath(String storage_path) {
        // A null or empty path is never treated as new.
        if (TextUtils.isEmpty(storage_path)) {
            return false;
        }
        ArrayList<String> f_path = new ArrayList<>();
        f_path.add(FileUtils.getDefaultRecordDir());
        // Only the given path is normalized before the comparison; the default folder entry is
        // compared as returned.
        storage_path = FileUtils.normalizePath(storage_path);
        for (int i = 0; i < f_path.size(); i++) {
            // The default folder is the only entry, and it is compared case-insensitively, so any
            // other path counts as new.
            if (f_path.get(i).equalsIgnoreCase(storage_path)) {
                return false;
            }
        }
        return true;
    }

    /** True when the user picked a storage folder (a document tree) for recordings. */
    public static boolean isTreeUriMode() {
        return hasStoragePath();
    }

    /** The picked storage folder's tree Uri. */
    public Uri getTreeUri() {
        return new DocumentTree(App.application).getTreeUri();
    }

    /** The path the next recording will get in the default folder. */
    public String getSavePath() {
        // Each call creates the default folder if needed and picks a fresh free name, so two calls
        // can return different paths.
        return buildRecordFilePath();
    }

    /** The folder recordings go to: the picked storage folder, else the default one. */
    public File currentPath() {
        // Read afresh, since the folder may just have been changed.
        storagePath = "";
        return new File(getRecordDirectory().getFirst());
    }

    public static boolean isCustomStorage(String path) {
        return isNewStoragePath(path);
    }
}
