package unnamed;

/**
 * The file-name patterns of new recordings, as option codes 1..5 in the order of the example names
 * QualityPickerDialog.SampleNames builds. The pattern is what RecordSettings stores ("x865os0js5")
 * and RecordStorage.buildFileName reads.
 */
public final class FileNameFormat {

    private static final String[] PATTERNS = {"record", "date", "date_us", "date_iso8601", "timestamp"};

    private FileNameFormat() {
    }

    /** The stored pattern of a code, or null for a code with no pattern. */
    public static String formatOf(int code) {
        if (code < 1 || code > PATTERNS.length) {
            return null;
        }
        return PATTERNS[code - 1];
    }

    /** The code's position in the option list. */
    public static int indexOf(int code) {
        return code - 1;
    }
}
