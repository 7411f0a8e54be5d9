/*
 * Holds process-wide state that links the recorder's current item to a target file path, created
 * once through InstanceProvider. isCurrentRecording compares recorderPath with the current item's
 * path and the given path with targetPath. updateFromItem uses that check to copy a bookmark flag.
 * loadTrack looks targetPath up in the repository and falls back to the last track it found.
 */
package unnamed;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.bean.ListItem;
import com.sylaren.soundrecord.recorder.RecordSettings;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.SupervisorKt;

public final class PlaybackTracker {
    public static final InstanceProvider INSTANCE_HOLDER;
    /**
     * Volatile so that the double-checked locking in InstanceProvider publishes a fully built
     * instance.
     */
    public static volatile PlaybackTracker instance;
    public final CoroutineScope scope;

    public AudioFile cachedTrack;
    public String recorderPath = "";
    public String targetPath = "";
    public long[] waveformData = new long[0];

    static {
        INSTANCE_HOLDER = new InstanceProvider();
    }

    public PlaybackTracker() {
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher context = Dispatchers.getMain();
        // The scope runs on the main dispatcher, and its supervisor job keeps a failed child from
        // cancelling its siblings.
        scope = CoroutineScopeKt.CoroutineScope(context.plus(job));
    }

    public final boolean isCurrentRecording(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        // True only when there is a current item, its path equals recorderPath and filePath equals
        // targetPath. With both paths still empty, it is true only for an empty filePath and an
        // empty item path.
        return (RecordSettings.getInstance().currentItem != null)
            && Intrinsics.areEqual(recorderPath, RecordSettings.getInstance().currentItem.path)
            && Intrinsics.areEqual(filePath, targetPath);
    }

    public final void updateFromItem(ListItem listItem) {
        // Without a current item, or for items the recorder created itself, nothing is copied.
        if (RecordSettings.getInstance().currentItem == null || RecordSettings.getInstance().currentItem.createdBySelf) {
            return;
        }

        String path = listItem.path;
        Intrinsics.checkNotNullExpressionValue(path, "listItem.path");

        if (!isCurrentRecording(path)) {
            return;
        }

        // Only the bookmark flag is copied onto the recorder's current item.
        RecordSettings.getInstance().currentItem.bookmarked = listItem.bookmarked;
    }

    public final AudioFile loadTrack() {
        // An empty target returns null without a lookup, even when an earlier track is cached.
        if(targetPath.length() == 0) {
            return null;
        }

        AudioFile track = App.ServiceLocator.getInjector().getRepository().findByPath(targetPath);

        // A failed lookup keeps the track from the last successful one, so the method may return
        // that earlier track.
        if (track != null) {
            cachedTrack = track;
        }

        return cachedTrack;
    }

    public static final class InstanceProvider {
        public final PlaybackTracker getInstance() {
            PlaybackTracker playbackTracker = PlaybackTracker.instance;

            if (playbackTracker == null) {
                synchronized(this) {
                    // Re-read inside the lock so that two threads racing past the first check
                    // create only one instance.
                    playbackTracker = PlaybackTracker.instance;
                    if (playbackTracker == null) {
                        playbackTracker = new PlaybackTracker();
                        PlaybackTracker.instance = playbackTracker;
                    }
                }
            }
            return playbackTracker;
        }
    }
}
