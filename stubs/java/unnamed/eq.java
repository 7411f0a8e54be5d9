// Stand-in for the parameter getter (obfuscated eq) of Firebase Remote Config, as the Record tab
// uses it to read a boolean parameter: activated values (c) win over defaults (d); a value counts
// as true or false by the two patterns; b() is told which parameter was read from which values.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class eq {
    public static final Pattern e = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern f = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    public final zp c = new zp();
    public final zp d = new zp();
    /** Parameters read from activated values, in reading order. */
    public final List<String> reads = new ArrayList<>();

    /** The value of key in the given values, or null. */
    public static String d(zp values, String key) {
        return values == null ? null : values.values.get(key);
    }

    /** The values a read came from. */
    public static zp c(zp values) {
        return values;
    }

    public void b(zp values, String key) {
        reads.add(key);
    }
}
