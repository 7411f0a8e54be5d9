package unnamed;

import java.io.File;
import java.util.Locale;

/**
 * The format label stored with a recording ("mp3", "wav", "m4a", "amr", ...): the file's
 * extension, or one derived from the track's mime type when the name has none.
 */
public final class FormatUtils {

    private FormatUtils() {
    }

    public static String getFormat(File file, String mime) {
        String name = file == null ? "" : file.getName();
        int dot = name.lastIndexOf('.');
        if (dot >= 0 && dot < name.length() - 1) {
            return name.substring(dot + 1).toLowerCase(Locale.ENGLISH);
        }
        if (mime == null) {
            return "";
        }
        switch (mime) {
            case "audio/mpeg":
                return "mp3";
            case "audio/raw":
            case "audio/x-wav":
                return "wav";
            case "audio/mp4a-latm":
                return "m4a";
            case "audio/3gpp":
            case "audio/amr-wb":
                return "amr";
            default:
                return mime.startsWith("audio/") ? mime.substring(6) : mime;
        }
    }
}
