package unnamed;

import java.io.File;
import java.util.Locale;

/** Small text builders: paths from a folder and a name, and numbers for log lines. */
public final class StringUtils {

    private StringUtils() {
    }

    /** The folder and the name joined by exactly one separator. */
    public static String creatFileString(String dir, String name) {
        if (dir == null || dir.isEmpty()) {
            return name;
        }
        if (name == null || name.isEmpty()) {
            return dir;
        }
        boolean dirEnds = dir.charAt(dir.length() - 1) == File.separatorChar;
        boolean nameStarts = name.charAt(0) == File.separatorChar;
        if (dirEnds && nameStarts) {
            return dir + name.substring(1);
        }
        return dirEnds || nameStarts ? dir + name : dir + File.separatorChar + name;
    }

    /** A volume or gain factor with two decimals: 1.5 gives "1.50". */
    public static String formatVolume(float value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
