package unnamed;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.bean.ListItem;
import com.sylaren.soundrecord.fragments.MainFragment;
import com.sylaren.soundrecord.recorder.RecordSettings;

import java.io.File;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body MainFragment launches on IO for a file another app shared to the play entry:
 * builds the list item for it and hands it to the main screen's mini player (RecordSettings
 * currentItem, then MainViewModel.playItem). A file with a row in the recordings database (a copy
 * of one of the app's own recordings) takes that row; any other file is read with
 * MediaMetadataRetriever. The name the other app gave is shown as the item's name. A path that is
 * empty or no longer exists is ignored.
 */
public final class ImportSharedFileTask extends SuspendLambdaBase implements Function2<Object, Object, Object> {

    public final String path;
    public final String name;
    public final MainFragment fragment;

    public ImportSharedFileTask(String path, String name, MainFragment fragment,
            Continuation<? super ImportSharedFileTask> completion) {
        super(completion);
        this.path = path;
        this.name = name;
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ImportSharedFileTask(path, name, fragment, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ImportSharedFileTask) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return Unit.INSTANCE;
        }
        AudioFile record = App.injector.getRepository().findByPath(path);
        ListItem item = record != null ? AudioUtils.toListItem(record) : null;
        if (item == null) {
            item = readItem(path, name);
        }
        if (!TextUtils.isEmpty(name)) {
            item.customName = name;
        }
        item.thumbnail = ThumbnailManager.getStoredPath(path);
        RecordSettings.getInstance().currentItem = item;
        fragment.getViewModel2().playItem.postValue(item);
        return Unit.INSTANCE;
    }

    /**
     * A list item for a file the database does not know: duration, sample rate and bitrate from
     * the file's metadata (0 where it has none), format from the extension of the shared name (a
     * cached copy's own name has none), size and dates from the file.
     */
    public static ListItem readItem(String path, String name) {
        File file = new File(path);
        long duration = 0;
        int sampleRate = 0;
        int bitrate = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            duration = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            bitrate = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
            if (android.os.Build.VERSION.SDK_INT >= 31) {
                sampleRate = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_SAMPLERATE));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        String extension = FileUtils.getExtension(!TextUtils.isEmpty(name) ? name : path).toLowerCase(java.util.Locale.ROOT);
        String title = FileUtils.getNameWithoutExtension(!TextUtils.isEmpty(name) ? name : path);
        long modified = file.lastModified();
        return new ListItem(-1, 1, title, extension, duration, file.length(), modified, modified, path,
                sampleRate, 0, bitrate, false, false, new int[128], new long[0], "", true, "");
    }

    private static long parseLong(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
