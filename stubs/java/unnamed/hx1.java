// Stand-in for hx1, ExoPlayer's subtitle interface that SubtitleCueProvider implements: cue lists
// at given times and the sorted times at which the cues change.
package unnamed;

import java.util.List;

public interface hx1 {
    List<gv> getCues(long timeUs);

    int getEventTimeIndex(long timeUs);

    long getEventTime(int index);

    int getEventTimeCount();
}
