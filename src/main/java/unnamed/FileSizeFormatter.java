/*
 * Picks the largest unit that stays below 1024 by dividing by 1024 step by step.
 */
package unnamed;

import java.util.Locale;

/** File sizes as short text: "512 B", "3.4 KB", "12.0 MB", "1.25 GB". */
public final class FileSizeFormatter {

    private FileSizeFormatter() {
    }

    public static String format(long bytes) {
        // Negative sizes show as 0 B.
        if (bytes < 1024L) {
            return Math.max(bytes, 0L) + " B";
        }
        double kb = bytes / 1024.0;
        if (kb < 1024.0) {
            return String.format(Locale.US, "%.1f KB", kb);
        }
        double mb = kb / 1024.0;
        if (mb < 1024.0) {
            return String.format(Locale.US, "%.1f MB", mb);
        }
        // From 1024 MB on, sizes show in GB with two decimals: 1610612736 gives 1.50 GB.
        return String.format(Locale.US, "%.2f GB", mb / 1024.0);
    }
}
