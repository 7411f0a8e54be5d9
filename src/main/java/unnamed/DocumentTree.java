package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The folder recordings are saved to, as a Storage Access Framework tree URI chosen by the user
 * (kept under "storage_path" in the default preferences) or, when none is chosen, as a file URI of
 * the default recording folder. The static helpers create, find, list, copy into and delete
 * documents of such trees.
 */
public class DocumentTree {

    /** A URI known for a path: the URI the content is read through. */
    public static class CacheEntry {
        public Uri uri;

        public CacheEntry(Uri uri) {
            this.uri = uri;
        }
    }

    /** A document in a tree: its URIs, display name and size in bytes. */
    public static class MediaSource extends CacheEntry {
        public Uri documentUri;
        public String name;
        public long size;

        public MediaSource(Uri uri, Uri documentUri, String name, long size) {
            super(uri);
            this.documentUri = documentUri;
            this.name = name;
            this.size = size;
        }
    }

    /** Chooses which documents listFiles returns. */
    public interface MediaFilter {
        boolean accept(MediaSource info);
    }

    public final Context context;

    public DocumentTree(Context context) {
        this.context = context;
    }

    /** The chosen tree URI, or the file URI of the default recording folder when none is set. */
    public Uri getTreeUri() {
        String saved = PreferenceManager.getDefaultSharedPreferences(context).getString("storage_path", "");
        Uri uri = parseUri(saved);
        return uri != null ? uri : Uri.fromFile(new File(FileUtils.getDefaultRecordDir()));
    }

    /** The URI a saved URI text stands for, or null for empty text. */
    public Uri parseUri(String text) {
        return TextUtils.isEmpty(text) ? null : Uri.parse(text);
    }

    // ---------------------------------------------------------------- URIs and names

    /** The file a file URI names. */
    public static File toFile(Uri uri) {
        String path = uri.getPath();
        return new File(path != null ? path : "");
    }

    /**
     * The plain document form of a tree URI (content://authority/document/ID), without the tree
     * part; a URI that is neither a tree nor a document URI comes back unchanged.
     */
    public static Uri toDocumentUri(Uri uri) {
        if (uri == null || !ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return uri;
        }
        try {
            String documentId;
            java.util.List<String> segments = uri.getPathSegments();
            if (hasDocumentPart(uri)) {
                documentId = DocumentsContract.getDocumentId(uri);
            } else if (segments.size() >= 2 && "tree".equals(segments.get(0))) {
                documentId = DocumentsContract.getTreeDocumentId(uri);
            } else {
                return uri;
            }
            return DocumentsContract.buildDocumentUri(uri.getAuthority(), documentId);
        } catch (Exception e) {
            return uri;
        }
    }

    /** The display name the provider reports for the URI, or "" when it reports none. */
    public static String queryName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String segment = uri.getLastPathSegment();
        return segment != null ? FileUtils.extractFileName(segment) : "";
    }

    /**
     * How a storage volume shows in a display path after "sdcard": "" for the primary volume,
     * "-" plus the volume id (e.g. "-1A2B-3C4D") for any other.
     */
    public static String volumeSuffix(String volumeId) {
        if (TextUtils.isEmpty(volumeId) || "primary".equalsIgnoreCase(volumeId)) {
            return "";
        }
        return "-" + volumeId;
    }

    /** "take" gives "take(1)", "take(1)" gives "take(2)". */
    public static String nextBaseName(String baseName) {
        if (baseName == null) {
            baseName = "";
        }
        if (baseName.endsWith(")")) {
            int open = baseName.lastIndexOf('(');
            if (open >= 0) {
                String number = baseName.substring(open + 1, baseName.length() - 1);
                try {
                    int n = Integer.parseInt(number);
                    return baseName.substring(0, open) + "(" + (n + 1) + ")";
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return baseName + "(1)";
    }

    /**
     * The first free file in the folder named baseName + "." + extension, trying nextBaseName of
     * the base after each taken name. The extension may be given with or without its dot, or empty.
     */
    public static File uniqueFile(File parent, String baseName, String extension) {
        String suffix = dotted(extension);
        File file = new File(parent, baseName + suffix);
        while (file.exists()) {
            baseName = nextBaseName(baseName);
            file = new File(parent, baseName + suffix);
        }
        return file;
    }

    /** Creates a new empty file in the folder under a free name built from name and extension. */
    public static File createFile(File dir, String name, String extension) throws IOException {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = uniqueFile(dir, stripSuffix(name, extension), extension);
        if (!file.createNewFile() && !file.exists()) {
            throw new IOException("Cannot create " + file);
        }
        return file;
    }

    // ---------------------------------------------------------------- documents

    /** True for a tree URI that also names a document (content://a/tree/T/document/D). */
    private static boolean hasDocumentPart(Uri uri) {
        java.util.List<String> segments = uri.getPathSegments();
        return segments.size() >= 4 && "tree".equals(segments.get(0)) && "document".equals(segments.get(2));
    }

    /** The document URI of the folder a tree URI stands for (its root unless it names a document). */
    private static Uri rootDocument(Uri treeUri) {
        if (hasDocumentPart(treeUri) || !"tree".equals(treeUri.getPathSegments().isEmpty() ? "" : treeUri.getPathSegments().get(0))) {
            return treeUri;
        }
        return DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri));
    }

    /**
     * Creates a document named name + extension in the tree's root folder (the provider picks a
     * free name when it is taken) and returns its URI, or null when the provider refuses.
     */
    public static Uri createDocument(Context context, Uri treeUri, String name, String extension) throws IOException {
        String suffix = dotted(extension);
        String displayName = stripSuffix(name, extension) + suffix;
        String mime = mimeTypeOf(suffix);
        if (ContentResolver.SCHEME_FILE.equals(treeUri.getScheme())) {
            return Uri.fromFile(createFile(toFile(treeUri), name, extension));
        }
        try {
            return DocumentsContract.createDocument(context.getContentResolver(), rootDocument(treeUri), mime, displayName);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /**
     * The document named name + extension in the tree's root folder: the existing one when there
     * is one, else a newly created one. Null when neither works.
     */
    public static Uri findDocumentUri(Context context, Uri treeUri, String name, String extension) {
        String displayName = name + dotted(extension);
        ArrayList<MediaSource> found = listFiles(context, treeUri, info -> displayName.equals(info.name));
        if (!found.isEmpty()) {
            return found.get(0).uri;
        }
        try {
            return createDocument(context, treeUri, name, extension);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The documents of the tree's root folder that the filter accepts (all of them for null). */
    public static ArrayList<MediaSource> listFiles(Context context, Uri treeUri, MediaFilter filter) {
        ArrayList<MediaSource> result = new ArrayList<>();
        if (treeUri == null) {
            return result;
        }
        if (ContentResolver.SCHEME_FILE.equals(treeUri.getScheme())) {
            File[] files = toFile(treeUri).listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile()) {
                        Uri uri = Uri.fromFile(file);
                        MediaSource info = new MediaSource(uri, uri, file.getName(), file.length());
                        if (filter == null || filter.accept(info)) {
                            result.add(info);
                        }
                    }
                }
            }
            return result;
        }
        try {
            String parentId = hasDocumentPart(treeUri)
                    ? DocumentsContract.getDocumentId(treeUri)
                    : DocumentsContract.getTreeDocumentId(treeUri);
            Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, parentId);
            String[] projection = {
                    DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                    DocumentsContract.Document.COLUMN_DISPLAY_NAME,
                    DocumentsContract.Document.COLUMN_SIZE,
                    DocumentsContract.Document.COLUMN_MIME_TYPE};
            try (Cursor cursor = context.getContentResolver().query(children, projection, null, null, null)) {
                while (cursor != null && cursor.moveToNext()) {
                    if (DocumentsContract.Document.MIME_TYPE_DIR.equals(cursor.getString(3))) {
                        continue;
                    }
                    String id = cursor.getString(0);
                    Uri uri = DocumentsContract.buildDocumentUriUsingTree(treeUri, id);
                    MediaSource info = new MediaSource(uri, toDocumentUri(uri), cursor.getString(1),
                            cursor.isNull(2) ? 0L : cursor.getLong(2));
                    if (filter == null || filter.accept(info)) {
                        result.add(info);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /** Writes the file's bytes into the document (replacing what it held) and returns its URI. */
    public static Uri copyFileToTree(Context context, Uri documentUri, File source) throws IOException {
        boolean isFile = ContentResolver.SCHEME_FILE.equals(documentUri.getScheme());
        try (InputStream in = new FileInputStream(source);
             OutputStream out = isFile ? new java.io.FileOutputStream(toFile(documentUri))
                     : context.getContentResolver().openOutputStream(documentUri, "wt")) {
            if (out == null) {
                throw new IOException("Cannot write " + documentUri);
            }
            FileUtils.copyStream(in, out);
        }
        return documentUri;
    }

    /**
     * Moves a file into the tree's root folder under the given name: a new document is created,
     * filled and the source deleted. Returns the document's URI, or null when it fails.
     */
    public static Uri moveToDocumentTree(Context context, File source, Uri treeUri, String name) throws IOException {
        String extension = FileUtils.getExtension(name);
        String base = FileUtils.getNameWithoutExtension(name);
        Uri document = createDocument(context, treeUri, base, extension);
        if (document == null) {
            return null;
        }
        try {
            copyFileToTree(context, document, source);
        } catch (IOException e) {
            deleteDocument(context, document);
            throw e;
        }
        source.delete();
        return document;
    }

    /** Deletes the document; false when the provider refuses or fails. */
    public static boolean deleteDocument(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return toFile(uri).delete();
        }
        try {
            return DocumentsContract.deleteDocument(context.getContentResolver(), uri);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Gives up the persisted read/write grant the app holds on the URI, if it holds one. */
    public static void releasePermission(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        try {
            context.getContentResolver().releasePersistableUriPermission(uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } catch (SecurityException e) {
            // no grant was held for this URI
        }
    }

    // ---------------------------------------------------------------- helpers

    private static String dotted(String extension) {
        if (TextUtils.isEmpty(extension)) {
            return "";
        }
        return extension.startsWith(".") ? extension : "." + extension;
    }

    /** The name without a trailing copy of the extension, so "a.wav" + ".wav" stays "a.wav". */
    private static String stripSuffix(String name, String extension) {
        String suffix = dotted(extension);
        if (name != null && !suffix.isEmpty() && name.toLowerCase(Locale.ROOT).endsWith(suffix.toLowerCase(Locale.ROOT))
                && name.length() > suffix.length()) {
            return name.substring(0, name.length() - suffix.length());
        }
        return name != null ? name : "";
    }

    private static String mimeTypeOf(String suffix) {
        String mime = suffix.isEmpty() ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix.substring(1).toLowerCase(Locale.ROOT));
        return mime != null ? mime : "application/octet-stream";
    }
}
