package com.sylaren.soundrecord.database.storage;

import android.annotation.TargetApi;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.Checks2;
import unnamed.DocumentTree;
import unnamed.FileDefaults;
import unnamed.FileUtils;

public class StorageProvider extends ContentProvider {

    /**
     * Filled by attachInfo with the provider keyed by its runtime class, so getInstance can reach
     * it without a Context.
     */
    public static final HashMap<Class, StorageProvider> instances =
            new HashMap<Class, StorageProvider>();

    public static StorageProvider getInstance() {
        return instances.get(StorageProvider.class);
    }

    public ContentResolver resolver;
    public ProviderInfo providerInfo;

    /**
     * Maps each key from createCacheUri to the original URI; this is the lookup table for every
     * incoming request.
     */
    public final HashMap<String, Uri> uriByPath = new HashMap<String, Uri>();
    private final HashMap<String, String> PathByUri = new HashMap<String, String>();

    /**
     * Last use of each registered URI in milliseconds since the epoch, read by evictExpired.
     */
    public final HashMap<Uri, Long> lastAccess = new HashMap<Uri, Long>();
    public final HashMap<Uri, String> uriNames = new HashMap<Uri, String>();

    @Override
    public final boolean onCreate() {
        Context context = getContext();
        resolver = context.getContentResolver();
        return true;
    }

    @Override
    public final void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
        providerInfo = info;
        // Attach fails unless the provider is unexported and grants URI permissions, so other apps
        // can reach a proxy URI only through an explicit per-URI grant.
        if (info.exported) throw new SecurityException("Provider must not be exported");
        if (!info.grantUriPermissions) throw new SecurityException(
                "Provider must grant uri permissions");

        instances.put(getClass(), StorageProvider.this);
    }

    public final synchronized Uri resolveUri(Uri uri) {
        List<String> segments = uri.getPathSegments();
        String tag = segments.get(0);
        Uri resolvedUri = uriByPath.get(tag);
        // An unknown or already evicted key gives null, and every caller then returns null.
        if (resolvedUri == null) return null;

        long now = System.currentTimeMillis();
        lastAccess.put(resolvedUri, now);

        return resolvedUri;
    }

    public final synchronized void evictExpired() {
        long now = System.currentTimeMillis();
        // Iterates over a copy of the key set so entries can be removed from lastAccess inside the
        // loop.
        Set<Uri> uris = new HashSet<Uri>(lastAccess.keySet());
        for (Uri uri : uris) {
            Long access = lastAccess.get(uri);
            // Example: an entry last used at 10,000 ms is evicted once now reaches 70,001, because
            // 70,000 < 70,001.
            if (access + 60000 < now) {
                lastAccess.remove(uri);
                // Recomputes the key the same way createCacheUri did, so the matching uriByPath
                // entry is removed.
                String path = Checks2.toKey(uri.toString());
                uriByPath.remove(path);
            }
        }

        // With nothing left to expire, no further cleanup is scheduled until the next open calls
        // this again.
        if (lastAccess.size() == 0) return;

        // Removing the pending task before posting keeps at most one cleanup queued.
        handler.removeCallbacks(cleanupTask);
        handler.postDelayed(cleanupTask, 60000);
    }

    public final Runnable cleanupTask = new Runnable() {
        @Override
        public void run() {
            evictExpired();
        }
    };
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the provider.
     */
    public final Handler handler = new Handler();

    @Override
    public final AssetFileDescriptor openAssetFile(Uri uri, String mode) {
        Uri resolvedUri = resolveUri(uri);
        if (resolvedUri == null) return null;

        // Runs after resolveUri has refreshed the requested entry, so that entry can't be evicted
        // by this pass.
        evictExpired();

        try {
            String scheme = resolvedUri.getScheme();
            if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
                // Content URIs are opened through this app's own resolver, under this app's
                // permissions.
                return resolver.openAssetFileDescriptor(resolvedUri, mode);
            } else if (scheme.equals(ContentResolver.SCHEME_FILE)) {
                File file = DocumentTree.toFile(resolvedUri);
                // Converts a mode string such as "r" or "rw" into ParcelFileDescriptor flags;
                // start 0 with UNKNOWN_LENGTH then exposes the whole file.
                int modeBits = ParcelFileDescriptor.parseMode(mode);
                ParcelFileDescriptor parcel = ParcelFileDescriptor.open(file, modeBits);
                return new AssetFileDescriptor(parcel, 0, AssetFileDescriptor.UNKNOWN_LENGTH);
            } else {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public final ParcelFileDescriptor openFile(Uri uri, String mode) {
        Uri resolvedUri = resolveUri(uri);
        if (resolvedUri == null) return null;

        evictExpired();

        try {
            String scheme = resolvedUri.getScheme();
            if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
                return resolver.openFileDescriptor(resolvedUri, mode);
            } else if (scheme.equals(ContentResolver.SCHEME_FILE)) {
                File file = DocumentTree.toFile(resolvedUri);
                int modeBits = ParcelFileDescriptor.parseMode(mode);
                return ParcelFileDescriptor.open(file, modeBits);
            } else {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
    }

    public final Uri createCacheUri(Uri uri) {
        long now = System.currentTimeMillis();
        String key = uri.toString();
        String path = Checks2.toKey(key);
        // Both maps are shared with resolveUri and evictExpired, so they change together under the
        // instance lock; the name lookup below runs outside the lock.
        synchronized (this) {
            lastAccess.put(uri, now);
            uriByPath.put(path, uri);
        }

        String name = getDisplayNameForUri(getContext(), uri);
        File file = new File(path, name);

        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(ContentResolver.SCHEME_CONTENT);
        uriBuilder.authority(providerInfo.authority);

        String passthroughPath = file.getPath();
        uriBuilder.path(passthroughPath);

        return uriBuilder.build();
    }

    private static String getDisplayNameForUri(Context context, Uri uri) {
        // A content URI that is not a document URI is read as a tree URI. Example: tree id
        // "primary:Music/Rec" gives "Music/Rec", whose name is "Rec". With no colon, indexOf is -1
        // and the whole id is used.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) &&
                !DocumentsContract.isDocumentUri(context, uri)) {

            String treeDocumentId = DocumentsContract.getTreeDocumentId(uri);
            int separatorPos = treeDocumentId.indexOf(":");
            String relativePath = treeDocumentId.substring(separatorPos + 1);

            File file = new File(relativePath);
            return file.getName();
        }

        String scheme = uri.getScheme();
        if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
            if (uri.getAuthority().startsWith("com.android.externalstorage")) {
                if (DocumentsContract.isDocumentUri(context, uri)) {
                    String documentId = DocumentsContract.getDocumentId(uri);
                    // On API 24 and later, the tree root itself is named "/", and a tree id with
                    // no colon falls back to a provider query.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            && DocumentsContract.isTreeUri(uri)) {
                        String treeDocumentId = DocumentsContract.getTreeDocumentId(uri);
                        // the tree root itself
                        if (treeDocumentId.equals(documentId)) return "/";
                        if (!treeDocumentId.contains(":")) {
                            return DocumentTree.queryName(context, uri);
                        }
                    }
                    // document ids look like "<volume>:<relative path>"
                    String[] parts = documentId.split(":", 2);
                    // Example: "primary:Music/a.mp3" gives "a.mp3"; "primary:" leaves an empty
                    // path, so the name is queried instead.
                    if (!parts[1].isEmpty()) {
                        return new File(parts[1]).getName();
                    }
                    return DocumentTree.queryName(context, uri);
                }
                // External-storage URIs that are not documents are named "/".
                return "/";
            }
            return DocumentTree.queryName(context, uri);
        }
        // File URIs use the file's own name; any other scheme yields an empty name.
        return scheme.equals(ContentResolver.SCHEME_FILE)
                ? DocumentTree.toFile(uri).getName() : "";
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public final Cursor query(Uri uri, String[] projection,
                        String selection, String[] selectionArgs, String sortOrder) {
        Uri resolvedUri = resolveUri(uri);
        if (resolvedUri == null) return null;

        String scheme = resolvedUri.getScheme();
        if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
            return resolver.query(resolvedUri, projection, selection, selectionArgs, sortOrder);
        } else if (scheme.equals(ContentResolver.SCHEME_FILE)) {
            if (projection == null) {
                projection = FileDefaults.DEFAULT_PROJECTION;
            }

            File file = DocumentTree.toFile(resolvedUri);

            if (file.isDirectory()) {
                File[] files = file.listFiles();
                // An empty or unlistable directory returns null rather than an empty cursor.
                if (files == null || files.length == 0) return null;

                MatrixCursor cursor = new MatrixCursor(projection, 1);

                for (File entry : files) {
                    String[] cols = new String[projection.length];
                    Object[] values = new Object[projection.length];

                    int pos = 0;

                    // Only DISPLAY_NAME and SIZE produce values; other columns stay null. pos is the
                    // column index.
                    for (String column : projection) {
                        if (OpenableColumns.DISPLAY_NAME.equals(column)) {
                            cols[pos] = OpenableColumns.DISPLAY_NAME;
                            values[pos++] = entry.getName();
                        } else if (OpenableColumns.SIZE.equals(column)) {
                            cols[pos] = OpenableColumns.SIZE;
                            values[pos++] = entry.length();
                        } else {
                            pos++;
                        }
                    }

                    cols = FileDefaults.DEFAULT_PROJECTION;

                    // pos rises once for every column, so it always equals projection.length and
                    // the row fits the cursor's columns. Example: projection [DISPLAY_NAME, SIZE,
                    // "x"] gives the row ["a.mp3", 1234, null].
                    Object[] rvals = new Object[pos];
                    System.arraycopy(values, 0, rvals, 0, pos);
                    cursor.addRow(rvals);
                }

                return cursor;
            } else {
                MatrixCursor cursor = new MatrixCursor(projection, 1);

                String[] cols = new String[projection.length];
                Object[] values = new Object[projection.length];
                int pos = 0;

                for (String column : projection) {
                    if (OpenableColumns.DISPLAY_NAME.equals(column)) {
                        cols[pos] = OpenableColumns.DISPLAY_NAME;
                        // The name comes from the proxy URI's last segment, the display name that
                        // createCacheUri appended, not from the file on disk.
                        values[pos++] = uri.getLastPathSegment();
                    } else if (OpenableColumns.SIZE.equals(column)) {
                        cols[pos] = OpenableColumns.SIZE;
                        values[pos++] = file.length();
                    } else {
                        pos++;
                    }
                }

                cols = FileDefaults.DEFAULT_PROJECTION;

                Object[] rvals = new Object[pos];
                System.arraycopy(values, 0, rvals, 0, pos);
                cursor.addRow(rvals);

                return cursor;
            }
        } else {
            return null;
        }
    }

    @Override
    public final String getType(Uri uri) {
        Uri resolvedUri = resolveUri(uri);
        if (resolvedUri == null) return null;

        String scheme = resolvedUri.getScheme();
        // Content URIs ask the real provider; every other scheme is treated as a file, and its
        // type is looked up from the file name's extension, giving null for an extension
        // MimeTypeMap does not know.
        if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
            return resolver.getType(resolvedUri);
        } else {
            File file = DocumentTree.toFile(resolvedUri);
            String ext = FileUtils.getExtension(file.getName());
            MimeTypeMap mtm = MimeTypeMap.getSingleton();
            return mtm.getMimeTypeFromExtension(ext);
        }
    }
}
