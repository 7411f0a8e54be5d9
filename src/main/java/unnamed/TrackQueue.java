/*
 * Holds a track's title, author, offsets and metadata, plus LiveData for a load result. Title and
 * author start as empty strings.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import androidx.lifecycle.MutableLiveData;

import kotlin.Pair;

public final class TrackQueue extends BaseTrack
{
    public final MutableLiveData<Pair<SoundFile, String>> loadResult;
    public String title;
    public String author;
    public long[] offsets;
    public HashMap<String, String> metadata;
    
    public TrackQueue() {
        this.loadResult = new MutableLiveData<Pair<SoundFile, String>>();
        this.title = "";
        this.author = "";
    }

    /**
     * Finds the first segment whose timeMs equals position and removes it from the list. It
     * returns a new segment with the same label, shifted by n ms, or null if none matches.
     * Example: a segment at 1000 with n 250 is removed and returned at 1250. The list must allow
     * removal.
     */
    public static AudioSegment takeShifted(List list, long position, int n) {
        Iterator iterator = list.iterator();
        AudioSegment audioSegment;
        while (true) {
            if (!iterator.hasNext()) {
                audioSegment = null;
                break;

            }

            audioSegment = (AudioSegment) iterator.next();
            if (audioSegment.timeMs == position) {
                break;
            }
        }
        if (audioSegment == null) {
            return null;
        }
        list.remove(audioSegment);
        String cacheKey = audioSegment.label;
        // n is widened to long before the addition.
        long j = audioSegment.timeMs + n;
        return new AudioSegment(j, cacheKey);
    }
}
