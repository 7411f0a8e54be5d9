// Stand-in for the Google Mobile Ads SDK's parsed timestamp signal (renamed u03; play-services-ads is
// not served) as TimestampUpdateTask reads it: up to three comma-separated numbers a, b, c from the
// resolved method's answer; a number that is missing or unreadable is -1.
package unnamed;

public class u03 {
    public long a = -1;
    public long b = -1;
    public long c = -1;

    public u03(String text) {
        String[] parts = text == null ? new String[0] : text.split(",");
        a = number(parts, 0);
        b = number(parts, 1);
        c = number(parts, 2);
    }

    private static long number(String[] parts, int index) {
        if (index >= parts.length) {
            return -1;
        }
        try {
            return Long.parseLong(parts[index].trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
