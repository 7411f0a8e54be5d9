package unnamed;

import android.text.TextUtils;

import com.sylaren.soundrecord.bean.ListItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Conversions around recordings: time marks to their stored texts, recording rows to list items,
 * and the saved storage folder history.
 */
public final class AudioUtils {

    private AudioUtils() {
    }

    /** Time marks as stored in a row: every mark followed by a comma, e.g. "1000,5000,". */
    public static String formatTags(List<Long> marks) {
        StringBuilder sb = new StringBuilder();
        if (marks != null) {
            for (Long mark : marks) {
                if (mark != null) {
                    sb.append(mark.longValue()).append(',');
                }
            }
        }
        return sb.toString();
    }

    public static String joinMarkers(List<Long> marks) {
        return formatTags(marks);
    }

    /**
     * Time marks as they are kept for a later repair ("RepairMarks_" entries), in the form
     * RepairResultListener reads back: "1000,5000,".
     */
    public static String toJson(List<Long> marks) {
        return formatTags(marks);
    }

    /** The detail text stored with a recording for its time marks ("1000,5000," form). */
    public static String encodeTags(String timeMarks) {
        return MediaPathUtils.toTimeMarkDetailJson(timeMarks == null ? "" : timeMarks);
    }

    public static ListItem toListItem(AudioFile file) {
        return file == null ? null : file.toListItem();
    }

    public static ListItem recordToListItem(AudioFile file) {
        return toListItem(file);
    }

    public static ListItem toBackupItem(AudioFile file) {
        return toListItem(file);
    }

    /** A recording's display title: its name without a file extension. */
    public static String formatName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        String base = new File(name).getName();
        int dot = base.lastIndexOf('.');
        return dot > 0 ? base.substring(0, dot) : base;
    }

    /**
     * The storage folders chosen so far, from their stored form
     * {"details":[{"selectedPath":...}, ...]}; empty on a blank or unreadable text.
     */
    public static ArrayList<String> parsePathList(String json) {
        ArrayList<String> paths = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return paths;
        }
        try {
            JSONArray details = new JSONObject(json).optJSONArray("details");
            if (details != null) {
                for (int i = 0; i < details.length(); i++) {
                    JSONObject entry = details.optJSONObject(i);
                    String path = entry == null ? "" : entry.optString("selectedPath", "");
                    if (!TextUtils.isEmpty(path)) {
                        paths.add(path);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paths;
    }

    public static ArrayList<String> parsePaths(String json) {
        return parsePathList(json);
    }

    public static ArrayList<String> parseStringList(String json) {
        return parsePathList(json);
    }

    /**
     * Run on IO when another app hands over an audio file (the play and the edit entry), before
     * its screen opens: path is the file itself or the app's cached copy, name the name it was
     * shared under. Only one cached copy is kept, so the copy of the file shared before is
     * released (SharedFileManager.acceptSharedFile).
     */
    public static void handleSharedFile(String path, String name) {
        SharedFileManager.Companion.getInstance().acceptSharedFile(path);
    }
}
