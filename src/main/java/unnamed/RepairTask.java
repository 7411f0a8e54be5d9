/*
 * Rebuilds a WAV recording by writing a fresh file at the source path: a WAV header built from the
 * repair config's sample rate, channels and bit depth, then the target's raw bytes, read from a
 * content URI or from the target file. The rebuilt file then replaces the target, either copied
 * into the document tree or moved over the file, and a positive duration decides between the
 * success and failure callbacks. The streams and descriptor are fields so the finally block can
 * close whatever was opened.
 */
package unnamed;

import android.app.Application;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.recorder.RecordConfig;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

public final class RepairTask extends RepairJob {
    public FileInputStream inputStream;
    public FileOutputStream outputStream;
    public ParcelFileDescriptor descriptor = null;

    public RepairTask(String str, String str2, RepairResultListener repairResultListener) {
        super(str, str2, repairResultListener);
    }

    public final void repairRecording() {
        Object listener = this.listener;
        String sourcePath = (String) this.sourcePath;
        File sourceFile = new File(sourcePath != null ? sourcePath : "");
        String targetPath = (String) this.targetPath;
        File targetFile = new File(targetPath != null ? targetPath : "");
        // Failure flag: it starts true and is cleared only after the copy loop reaches end of
        // stream, so any exception on the way leads to the failure branch below.
        boolean z = true;
        try {
            FileUtils.delete(sourceFile);
            RepairManager.Companion.getInstance();
            RecordConfig readRepairConfig = RepairManager.readRepairConfig(sourceFile);
            // Without a config nothing is written and no listener is called; the finally block
            // still runs before the return.
            if (readRepairConfig == null) {
                return;
            }
            long length = targetFile.length();
            // Clamped to at least 1 so the progress division below cannot divide by zero; an empty
            // target yields a header size of 1.
            if (length <= 0) {
                length = 1L;
            }
            this.outputStream = new FileOutputStream(sourcePath);
            long c;
            // c is 1 when the bytes come from the content URI and 0 for the plain file; if opening
            // the URI throws, outputUri is cleared so each later step takes the file path.
            if (this.outputUri != null) {
                try {
                    ContentResolver contentResolver = App.ServiceLocator.getApplication().getContentResolver();
                    Uri uri2 = (Uri) this.outputUri;
                    Intrinsics.checkNotNull(uri2);
                    this.descriptor = contentResolver.openFileDescriptor(uri2, "rw");
                    FileDescriptor fileDescriptor = null;
                    ParcelFileDescriptor parcelFileDescriptor = this.descriptor;
                    if (parcelFileDescriptor != null) {
                        fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                    }
                    this.inputStream = new FileInputStream(fileDescriptor);
                    c = 1;
                } catch (Exception unused) {
                    this.outputUri = null;
                    c = 0;
                }
            } else {
                c = 0;
            }
            if (c == 0) {
                this.inputStream = new FileInputStream(targetFile);
            }
            byte[] bArr = WavHeaders.build((int) length, readRepairConfig.sampleRate, readRepairConfig.channelCount, readRepairConfig.getBitDepth());
            FileOutputStream fileOutputStream = this.outputStream;
            if (fileOutputStream != null) {
                fileOutputStream.write(bArr);
            }
            // Copies in 2048-byte chunks and keeps the running total in i; a read result of -1
            // ends the loop.
            byte[] bArr2 = new byte[2048];
            int i = 0;
            while (true) {
                FileInputStream fileInputStream = this.inputStream;
                Integer valueOf = fileInputStream != null ? Integer.valueOf(fileInputStream.read(bArr2)) : null;
                int intValue = valueOf != null ? valueOf.intValue() : 0;
                if (valueOf != null && valueOf.intValue() == -1) {
                    break;
                }
                FileOutputStream fileOutputStream2 = this.outputStream;
                if (fileOutputStream2 != null) {
                    fileOutputStream2.write(bArr2, 0, intValue);
                }
                i = intValue + i;
                // With length 2048 and i at 1024 the percentage is (1024/2048)*99 = 49.5,
                // truncated to 49 and capped at 99; the listener is notified once per chunk.
                if (listener != null) {
                    // The progress percentage is computed but not passed to the callback
                    Math.min((int) ((i * 1.0f) / length * 99), 99);
                    ((RepairListener) listener).onRepairStarted();
                }
            }
            z = false;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(this.inputStream);
            FileUtils.closeQuietly(this.outputStream);
            FileUtils.closeQuietly(this.descriptor);
        }
        if (z) {
            if (listener != null) {
                new Exception("Repair failed!");
                ((RepairListener) listener).onRepairFailed(sourcePath != null ? sourcePath : "");
            }
            FileUtils.delete(sourceFile);
            return;
        }
        // On success the URI case releases the permission held on the old URI, while the file case
        // deletes the old target so the rebuilt file can be moved into its place.
        if (this.outputUri != null) {
            DocumentTree.releasePermission(App.ServiceLocator.getApplication(), (Uri) this.outputUri);
        } else {
            FileUtils.delete(targetFile);
        }
        try {
            // A new .wav document named from the sanitized target path receives a copy of the
            // rebuilt file, and outputUri then points at it for the success callback; a failed
            // move becomes an IOException for the catch below.
            if (this.outputUri != null) {
                Application application = App.ServiceLocator.getApplication();
                Uri rootUri = new DocumentTree(application).getTreeUri();
                Uri createFile = DocumentTree.createDocument(App.ServiceLocator.getApplication(), rootUri, FileUtils.sanitizeName(targetPath), ".wav");
                DocumentTree.copyFileToTree(App.ServiceLocator.getApplication(), createFile, sourceFile);
                this.outputUri = createFile;
            } else if (!FileUtils.moveFile(null, sourceFile, targetFile)) {
                throw new IOException("Move failed");
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            if (listener != null) {
                ((RepairListener) listener).onRepairFailed(sourcePath != null ? sourcePath : "");
            }
            return;
        }
        // Duration is measured on the target path; only a positive value counts as success,
        // otherwise the failure callback fires and the rebuilt file is deleted.
        long duration = getDuration(targetPath != null ? targetPath : "");
        if (duration > 0) {
            if (listener != null) {
                ((RepairListener) listener).onRepairSuccess(targetPath, (Uri) this.outputUri, sourcePath, duration);
            }
            return;
        }
        if (listener != null) {
            new Exception("Still not available after repair");
            ((RepairListener) listener).onRepairFailed(sourcePath != null ? sourcePath : "");
        }
        FileUtils.delete(sourceFile);
    }
}
