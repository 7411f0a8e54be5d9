package unnamed;

import java.util.Locale;

/**
 * The format name shown for a recording's extension: ".m4a" gives "M4A".
 */
public final class AudioFormatText {

    private AudioFormatText() {
    }

    public static String label(String extension) {
        if (extension == null) {
            return "";
        }
        String name = extension.startsWith(".") ? extension.substring(1) : extension;
        return name.toUpperCase(Locale.ENGLISH);
    }
}
