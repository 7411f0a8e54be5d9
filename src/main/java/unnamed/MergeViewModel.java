package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.sylaren.soundrecord.bean.MergeMediaInfoItem;

import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

/**
 * State of the merge screen: the loaded items (listEvent, with a flag telling whether a file had to
 * be left out as unreadable), the item tapped for playback and the item removed from the list. album
 * is the record tag the merged file gets; title the name it was last given.
 */
public final class MergeViewModel extends BaseTrack {
    public String album = "";
    public String title = "";
    public final MutableLiveData<Pair<List<MergeMediaInfoItem>, Boolean>> listEvent = new MutableLiveData<>();
    public final MutableLiveData<MergeMediaInfoItem> playbackEvent = new MutableLiveData<>();
    public final MutableLiveData<MergeMediaInfoItem> removeEvent = new MutableLiveData<>();

    /**
     * Keeps the items' trim ranges and marks (MergeMediaCache, by path) for the next time these
     * files are merged, so reopening the merge screen (or adding files) keeps them. Entries of files
     * no longer in the list are dropped.
     */
    public static void saveResult(List<String> selectedPaths, List<MergeMediaInfoItem> items) {
        HashMap<String, MergeMediaInfoItem> cache = MergeMediaCache.holder.getInstance().items;
        synchronized (cache) {
            cache.clear();
            if (items != null) {
                for (MergeMediaInfoItem item : items) {
                    if (item != null && item.filePath != null && !item.filePath.isEmpty()) {
                        cache.put(item.filePath, item);
                    }
                }
            }
        }
    }
}
