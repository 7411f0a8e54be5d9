package unnamed;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * The app's file helpers: names and extensions of paths, the default recording folder, creating,
 * copying, moving and deleting files, and finding a file's entry in the media store.
 */
public final class FileUtils {

    /** Folder under the shared Music directory that recordings go to when no other is chosen. */
    public static final String RECORD_FOLDER = "SoundRecorder";

    private FileUtils() {
    }

    // ---------------------------------------------------------------- names

    /** The last segment of a path: "/a/b/song.mp3" gives "song.mp3". Null gives null. */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        int slash = path.lastIndexOf('/');
        return slash >= 0 ? path.substring(slash + 1) : path;
    }

    /**
     * The last segment of a path without its extension: "/a/b/song.live.mp3" gives "song.live".
     * A name starting with its only dot (".nomedia") is kept whole. Null gives null.
     */
    public static String getNameWithoutExtension(String path) {
        String name = getFileName(path);
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * The extension of the last path segment without the dot, lower-case as written: "song.MP3"
     * gives "MP3". No extension gives "", null or empty input gives null.
     */
    public static String getExtension(String path) {
        String name = getFileName(path);
        if (name == null || name.isEmpty()) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1) : "";
    }

    /** The extension with its dot, "song.mp3" gives ".mp3"; no extension gives "". */
    public static String getSuffix(String path) {
        String extension = getExtension(path);
        return TextUtils.isEmpty(extension) ? "" : "." + extension;
    }

    /** The MIME type for the path's extension, "audio/*" when the extension is unknown. */
    public static String getMimeType(String path) {
        String extension = getExtension(path);
        String mime = TextUtils.isEmpty(extension) ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
        return mime != null ? mime : "audio/*";
    }

    /**
     * A name that can be used as a file name: the last segment of a path or URI text, with the
     * characters file systems refuse replaced by "_". Null gives null.
     */
    public static String sanitizeName(String name) {
        if (name == null) {
            return null;
        }
        String result = getFileName(name).replaceAll("[\\\\/:*?\"<>|\\x00-\\x1f]", "_").trim();
        return result;
    }

    /**
     * The file name at the end of a URI text, decoded: "content://x/document/primary%3AMusic%2Fa.mp3"
     * gives "a.mp3". Null gives "".
     */
    public static String extractFileName(String uriText) {
        if (uriText == null) {
            return "";
        }
        String decoded = Uri.decode(uriText);
        int cut = Math.max(decoded.lastIndexOf('/'), decoded.lastIndexOf(':'));
        return cut >= 0 ? decoded.substring(cut + 1) : decoded;
    }

    /** A fresh name for a file in a cache folder, unique per call. */
    public static String newFileName() {
        return System.currentTimeMillis() + "_" + java.util.UUID.randomUUID().toString().replace("-", "");
    }

    /** The absolute path in a canonical form (".." and "." removed); null or empty gives "". */
    public static String normalizePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        File file = new File(path);
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            return file.getAbsolutePath();
        }
    }

    // ---------------------------------------------------------------- folders

    /** The folder recordings are written to by default: Music/SoundRecorder on shared storage. */
    public static String getDefaultRecordDir() {
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        return new File(music, RECORD_FOLDER).getAbsolutePath();
    }

    /** Creates the default recording folder if it is missing. */
    public static void init() {
        createDir(getDefaultRecordDir());
    }

    /** The absolute path of a shared public directory such as Environment.DIRECTORY_DOCUMENTS. */
    public static String getPublicDirectory(String type) {
        return Environment.getExternalStoragePublicDirectory(type).getAbsolutePath();
    }

    /** The app's own folder on external storage, or null when shared storage is unavailable. */
    public static String getStoragePath(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir.getAbsolutePath() : null;
    }

    /** Bytes free on the volume of the default recording folder (or its nearest existing parent). */
    public static long getAvailableSpace() {
        File dir = new File(getDefaultRecordDir());
        while (dir != null && !dir.exists()) {
            dir = dir.getParentFile();
        }
        if (dir == null) {
            return 0L;
        }
        try {
            StatFs stat = new StatFs(dir.getPath());
            return stat.getAvailableBytes();
        } catch (IllegalArgumentException e) {
            return 0L;
        }
    }

    // ---------------------------------------------------------------- checks

    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    /** True for an existing regular file with at least one byte. */
    public static boolean existsAndNotEmpty(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }

    public static boolean isValidDirectory(File dir) {
        return dir != null && dir.exists() && dir.isDirectory();
    }

    /** True when the path names a readable, non-empty regular file. */
    public static boolean isValidInput(String path) {
        return getBrokenReason(path) == null;
    }

    /**
     * Why a path can't be read as an input file ("EmptyPath", "NotExist", "Directory",
     * "EmptyFile", "NoReadPermission"), or null when it can.
     */
    public static String getBrokenReason(String path) {
        if (TextUtils.isEmpty(path)) {
            return "EmptyPath";
        }
        File file = new File(path);
        if (!file.exists()) {
            return "NotExist";
        }
        if (file.isDirectory()) {
            return "Directory";
        }
        if (file.length() <= 0) {
            return "EmptyFile";
        }
        if (!file.canRead()) {
            return "NoReadPermission";
        }
        return null;
    }

    /** Size of the file in KiB (0 when it is missing). */
    public static float getFileSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0f;
        }
        return new File(path).length() / 1024f;
    }

    // ---------------------------------------------------------------- changes

    /** Creates the folder and its parents; true when it exists afterwards. */
    public static boolean createDir(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs() || dir.isDirectory();
    }

    /** Deletes the file (or empty folder); true when nothing is left at its path. Null does nothing. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        return file.delete() || !file.exists();
    }

    /** Writes the text as UTF-8, replacing the file; false on any error. */
    public static boolean writeTextFile(File file, String text) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Copies a file to a new path, creating the target folder; false on any error. */
    public static boolean copy(String sourcePath, String targetPath) {
        if (TextUtils.isEmpty(sourcePath) || TextUtils.isEmpty(targetPath)) {
            return false;
        }
        File target = new File(targetPath);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(sourcePath);
             OutputStream out = new FileOutputStream(target)) {
            copyStream(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Copies what the content URI holds into the file; false on any error. */
    public static boolean copyUriToFile(Context context, Uri uri, File target) {
        if (uri == null || target == null) {
            return false;
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return false;
            }
            copyStream(in, out);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            target.delete();
            return false;
        }
    }

    /**
     * Moves a file: a rename when both are on the same volume, otherwise a copy followed by
     * deleting the source. The media store is told about both paths. False when nothing moved.
     */
    public static boolean moveFile(Context context, File source, File target) {
        if (source == null || target == null || !source.exists()) {
            return false;
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        boolean moved = source.renameTo(target);
        if (!moved) {
            moved = copy(source.getAbsolutePath(), target.getAbsolutePath());
            if (moved) {
                source.delete();
            }
        }
        if (moved && context != null) {
            MediaScannerConnection.scanFile(context,
                    new String[]{source.getAbsolutePath(), target.getAbsolutePath()}, null, null);
        }
        return moved;
    }

    /** Closes anything closeable (streams, descriptors, cursors), ignoring null and errors. */
    public static void closeQuietly(AutoCloseable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[64 * 1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        out.flush();
    }

    // ---------------------------------------------------------------- media store

    /** Asks the media scanner to (re)read the file so the media store matches the disk. */
    public static void refreshFile(File file) {
        if (file == null) {
            return;
        }
        Context context = ContextHolder.get();
        if (context != null) {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        }
    }

    /** The media store URI of the file at the path, or null when the store doesn't know it. */
    public static Uri getContentUri(Context context, String path) {
        ContextHolder.remember(context);
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Uri collection = MediaStore.Files.getContentUri("external");
        String[] projection = {MediaStore.MediaColumns._ID};
        try (Cursor cursor = context.getContentResolver().query(collection, projection,
                MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(collection, cursor.getLong(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A writable media store URI for the path: the existing entry when there is one, else a new
     * entry in the path's folder (relative to shared storage) with the given MIME type. Null when
     * the store refuses it.
     */
    public static Uri createDocumentUri(Context context, String path, String mimeType) {
        Uri existing = getContentUri(context, path);
        if (existing != null) {
            return existing;
        }
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        Uri collection;
        if (Build.VERSION.SDK_INT >= 29) {
            String root = Environment.getExternalStorageDirectory().getAbsolutePath();
            String folder = file.getParent() != null ? file.getParent() : root;
            String relative = folder.startsWith(root) ? folder.substring(root.length()) : folder;
            while (relative.startsWith("/")) {
                relative = relative.substring(1);
            }
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, relative + "/");
            collection = mimeType != null && mimeType.startsWith("video")
                    ? MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                    : MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        } else {
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            collection = mimeType != null && mimeType.startsWith("video")
                    ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        }
        return context.getContentResolver().insert(collection, values);
    }

    /** The application context for the helpers that are called without one. */
    static final class ContextHolder {
        private static volatile Context context;

        static void remember(Context value) {
            if (value != null) {
                context = value.getApplicationContext() != null ? value.getApplicationContext() : value;
            }
        }

        /** The remembered context, else the running application (read through ActivityThread). */
        static Context get() {
            if (context == null) {
                try {
                    Object app = Class.forName("android.app.ActivityThread")
                            .getMethod("currentApplication").invoke(null);
                    remember((Context) app);
                } catch (Exception ignored) {
                }
            }
            return context;
        }
    }
}
