package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.bean.ListItem;
import com.sylaren.soundrecord.voiceedit.R;

import java.io.File;
import java.nio.charset.StandardCharsets;

/**
 * Rename of one recording: asks for the new name (without the extension, which is kept), checks
 * it, then renames the file on a FileRenameThread. The request stays on RecordListAdapter while
 * the system's write confirmation (310/311) may still come back, and MediaWriteThread then
 * renames through the media store. The outcome reaches callback on the main thread.
 */
public final class RenameDialog {
    public final String sourcePath;
    public final ListItem item;
    public final Callback callback;
    /** Handed back with the result: the renamed row. */
    public final Object token;
    public String targetPath;
    /** Set on API 30+, where a failed rename may be retried through the media store. */
    public boolean scoped;
    public AlertDialog dialog;

    public interface Callback {
        void onRenamed(AudioFile file, Object token);

        void onRenameFailed();

        void onScopedRenameFailed();

        void onCancel();
    }

    public RenameDialog(String sourcePath, ListItem item, Callback callback) {
        this.sourcePath = sourcePath;
        this.item = item;
        this.callback = callback;
        this.token = item;
    }

    /**
     * mode selects the page for the cancel analytics event (0 list, 1 bookmarks).
     */
    public final void show(final Activity activity, int mode) {
        if (activity == null || activity.isFinishing() || sourcePath == null) {
            return;
        }
        final File source = new File(sourcePath);
        String fileName = source.getName();
        int dot = fileName.lastIndexOf('.');
        final String baseName = dot > 0 ? fileName.substring(0, dot) : fileName;
        final String extension = dot > 0 ? fileName.substring(dot) : "";

        View view = LayoutInflater.from(activity).inflate(R.layout.list_rename, null);
        final EditText input = view.findViewById(R.id.list_rename_input);
        input.setText(baseName);
        input.setSelection(baseName.length());

        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.list_rename_title)
                .setView(view)
                .setPositiveButton(R.string.kt, null)
                .setNegativeButton(R.string.c1, new ClickEventLogger(mode))
                .create();
        // The positive button is wired after show, so a rejected name keeps the dialog open.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String newName = input.getText().toString().trim();
                        if (newName.equals(baseName)) {
                            dialog.dismiss();
                            callback.onCancel();
                            return;
                        }
                        int error = validateName(newName, extension, source.getParentFile());
                        if (error != 0) {
                            input.setError(activity.getString(error));
                            return;
                        }
                        dialog.dismiss();
                        targetPath = new File(source.getParentFile(), newName + extension).getAbsolutePath();
                        scoped = Build.VERSION.SDK_INT >= 30;
                        new FileRenameThread(RenameDialog.this).start();
                    }
                });
            }
        });
        dialog.show();
        Analytics.logEvent("PV", "RenameDialog");
    }

    /**
     * 0 when newName (without extension) can be used in directory, otherwise the string resource
     * of the reason: empty, a character file systems refuse, longer than 255 bytes with the
     * extension, or the name already taken.
     */
    public static int validateName(String newName, String extension, File directory) {
        if (TextUtils.isEmpty(newName) || newName.trim().length() == 0) {
            return R.string.list_rename_empty;
        }
        for (int i = 0; i < newName.length(); i++) {
            char c = newName.charAt(i);
            if (c < 0x20 || "\\/:*?\"<>|".indexOf(c) >= 0) {
                return R.string.list_rename_invalid;
            }
        }
        if ((newName + extension).getBytes(StandardCharsets.UTF_8).length > 255) {
            return R.string.list_rename_too_long;
        }
        if (directory != null && new File(directory, newName + extension).exists()) {
            return R.string.list_rename_exists;
        }
        return 0;
    }

    /**
     * After the file was renamed (worker thread): moves the database row, the stored preference
     * and the thumbnail to the new path. Returns the updated row, or null when the recording had
     * none.
     */
    public static AudioFile toResult(RenameDialog request) {
        RecordingDao dao = App.injector.getRepository();
        AudioFile file = dao.findByPath(request.sourcePath);
        if (file == null && request.item != null && request.item.itemId >= 0) {
            file = dao.getById((int) request.item.itemId);
        }
        String newName = new File(request.targetPath).getName();
        int dot = newName.lastIndexOf('.');
        if (file != null) {
            file.path = request.targetPath;
            file.name = dot > 0 ? newName.substring(0, dot) : newName;
            dao.update(file);
        }
        String preference = dao.readPreference(request.sourcePath);
        if (preference.length() != 0) {
            dao.savePreference(request.targetPath, preference);
            dao.removePreference(request.sourcePath);
        }
        ThumbnailManager.Companion.getInstance().updateThumbnail(request.sourcePath, request.targetPath);
        return file;
    }
}
