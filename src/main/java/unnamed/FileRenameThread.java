/*
 * Renames a recording off the calling thread, trying up to three ways in turn: a plain File
 * rename, a DocumentFile rename, and, for paths RecordStorage treats as new storage, a rename of
 * the recorded Uri. If every way fails, a failure callback is posted; on success both paths are
 * scanned and onRenamed is posted with the request's token. Every callback goes through
 * ShareUtils.postToMainThread, never straight from this thread.
 */
package unnamed;

import androidx.documentfile.provider.DocumentFile;
import android.app.Application;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;

import com.sylaren.soundrecord.base.App;

import java.io.File;

public final class FileRenameThread extends Thread {
    public final RenameDialog owner;

    public FileRenameThread(RenameDialog request) {
        this.owner = request;
    }

    @Override
    public final void run() {
        RenameDialog request = this.owner;
        File file = new File(request.sourcePath);
        File targetFile = new File(request.targetPath);
        file.isDirectory();
        // Only a failed direct rename enters the fallbacks; a success skips straight to the media
        // scan below.
        if (!file.renameTo(targetFile)) {
            Application application = App.application;
            String name = targetFile.getName();
            DocumentFile document = ContentHelper.getDocumentFile(application, file);
            boolean renamed;
            if (document != null) {
                try {
                    renamed = document.renameTo(name);
                } catch (SecurityException unused) {
                    renamed = false;
                }
            } else {
                renamed = false;
            }
            if (!renamed) {
                RecordStorage instance = RecordStorage.getInstance();
                String absolutePath = file.getAbsolutePath();
                instance.getClass();
                // The Uri fallback is tried only for paths RecordStorage reports as new storage
                // and only when it finds a recorded Uri; otherwise renamed stays false.
                if (RecordStorage.isNewStoragePath(absolutePath)) {
                    RecordStorage instance2 = RecordStorage.getInstance();
                    String absolutePath2 = file.getAbsolutePath();
                    instance2.getClass();
                    Uri recordedUri = RecordStorage.findRecordedFile(absolutePath2);
                    if (recordedUri != null) {
                        ContentResolver contentResolver = application.getContentResolver();
                        String scheme = recordedUri.getScheme();
                        Uri renamedUri;
                        // Content Uris go through DocumentsContract, file Uris are renamed on
                        // disk, and any other scheme gives no result.
                        if ("content".equals(scheme)) {
                            try {
                                renamedUri = DocumentsContract.renameDocument(contentResolver, recordedUri, name);
                            } catch (Exception unused) {
                                renamedUri = null;
                            }
                        } else if ("file".equals(scheme)) {
                            File sourceFile = DocumentTree.toFile(recordedUri);
                            File destination = new File(sourceFile.getParent(), name);
                            // If the name is taken, it is split at the last dot and a unique file
                            // is picked from the next base name; for example "take.m4a" gives base
                            // "take" and extension "m4a", while a name with no dot keeps its whole
                            // text as the base and an empty extension.
                            if (destination.exists()) {
                                File parentFile = destination.getParentFile();
                                String baseName = destination.getName();
                                String extension = "";
                                int lastIndexOf = baseName.lastIndexOf('.');
                                if (lastIndexOf >= 0) {
                                    extension = baseName.substring(lastIndexOf + 1);
                                    baseName = baseName.substring(0, lastIndexOf);
                                }
                                destination = DocumentTree.uniqueFile(parentFile, DocumentTree.nextBaseName(baseName), extension);
                            }
                            try {
                                renamedUri = sourceFile.renameTo(destination) ? Uri.fromFile(destination) : null;
                            } catch (Exception e) {
                                e.printStackTrace();
                                renamedUri = null;
                            }
                        } else {
                            renamedUri = null;
                        }
                        // Success here needs a non-null Uri that is not the same object as
                        // recordedUri.
                        renamed = renamedUri != null && renamedUri != recordedUri;
                    }
                }
            }
            if (!renamed) {
                // Scoped requests get onScopedRenameFailed only from API 30 on; below that, and
                // for unscoped requests, onRenameFailed is used.
                ShareUtils.postToMainThread(request.scoped ? new Runnable() {
                    @Override
                    public final void run() {
                        int sdkInt = Build.VERSION.SDK_INT;
                        FileRenameThread thread = FileRenameThread.this;
                        if (sdkInt >= 30) {
                            thread.owner.callback.onScopedRenameFailed();
                        } else {
                            thread.owner.callback.onRenameFailed();
                        }
                    }
                } : new Runnable() {
                    @Override
                    public final void run() {
                        FileRenameThread.this.owner.callback.onRenameFailed();
                    }
                });
                return;
            }
        }
        // Reached after the direct rename or any fallback succeeds; the result is built from the
        // request, so it reflects request.targetPath.
        MediaFileUtils.scanMediaFile(App.application, request.sourcePath);
        MediaFileUtils.scanMediaFile(App.application, request.targetPath);
        final AudioFile metadata = RenameDialog.toResult(request);
        ShareUtils.postToMainThread(new Runnable() {
            @Override
            public final void run() {
                RenameDialog renameRequest = FileRenameThread.this.owner;
                RenameDialog.Callback callback = renameRequest.callback;
                Object token = renameRequest.token;
                callback.onRenamed(metadata, token);
            }
        });
    }
}
