package unnamed;

/**
 * One time mark of a recording: its position (timeMs, in milliseconds) and the title the user gave
 * it (label, "" for none). Marks are listed in the player (TimeMarkAdapter), edited there
 * (MarkDialog), moved along when a recording is cut (TrackQueue) and kept for merged files
 * (MergeCacheHelper).
 */
public final class AudioSegment {
    public long timeMs;
    public String label;

    public AudioSegment(long timeMs, String label) {
        this.timeMs = timeMs;
        this.label = label != null ? label : "";
    }

    /** The position as the mark list shows it, e.g. "01:05" or "1:02:03". */
    public final String formattedTime() {
        return DurationFormatter.format(timeMs);
    }
}
