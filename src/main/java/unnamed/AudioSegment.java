package unnamed;

/**
 * One time mark of a recording: its position in milliseconds and the label the user gave it
 * (empty when none).
 */
public final class AudioSegment {

    public long timeMs;
    public String label;

    public AudioSegment(long timeMs, String label) {
        this.timeMs = timeMs;
        this.label = label;
    }

    /** The position as shown in the mark list: "mm:ss", or "h:mm:ss" from one hour on. */
    public String formattedTime() {
        return DurationFormatter.format(timeMs);
    }
}
