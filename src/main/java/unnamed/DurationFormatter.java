package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Durations as clock text and the date patterns recordings are named and listed with.
 */
public final class DurationFormatter {

    /** File-name pattern "date": day first. */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy_HH-mm-ss", Locale.US);
    /** File-name pattern "date_us": month first. */
    public static final SimpleDateFormat usDateFormat = new SimpleDateFormat("MM-dd-yyyy_HH-mm-ss", Locale.US);
    /** File-name pattern "date_iso8601" (ISO 8601 basic form, safe in file names). */
    public static final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US);
    /** Date and time for list rows; the part after the space is the time of day. */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

    private DurationFormatter() {
    }

    /**
     * Milliseconds as "mm:ss", or "h:mm:ss" from one hour on: 65000 gives "01:05", 3725000 gives
     * "1:02:05". Negative values count as 0.
     */
    public static String format(long millis) {
        long totalSeconds = Math.max(millis, 0L) / 1000L;
        long hours = totalSeconds / 3600L;
        long minutes = (totalSeconds / 60L) % 60L;
        long seconds = totalSeconds % 60L;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /** Milliseconds as seconds, for ffmpeg time options: 1500 gives 1.5. */
    public static float formatSeconds(float millis) {
        return millis / 1000f;
    }

    /** True when both calendars fall on the same day of the same year and era. */
    public static boolean isSameDay(Calendar a, Calendar b) {
        if (a == null || b == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        return a.get(Calendar.ERA) == b.get(Calendar.ERA)
                && a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
