package unnamed;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists of numbers kept as text in the database and settings: ids and time marks as
 * comma-separated text ("1000,5000,"), time-mark details as a JSON array of
 * {"time": ms, "title": text}.
 */
public final class MediaPathUtils {

    private MediaPathUtils() {
    }

    /** "3,5,8" (a trailing comma and blanks are ignored) gives {3, 5, 8}; empty text gives {}. */
    public static long[] parseIds(String text) {
        ArrayList<Long> values = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            for (String part : text.split(",")) {
                String trimmed = part.trim();
                if (trimmed.isEmpty()) {
                    continue;
                }
                try {
                    values.add(Long.parseLong(trimmed));
                } catch (NumberFormatException ignored) {
                    // a damaged entry is skipped
                }
            }
        }
        long[] result = new long[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }

    /** Time marks are stored the same way as ids. */
    public static long[] parseTimeMarks(String text) {
        return parseIds(text);
    }

    /** The values as text, ready for joinIds. */
    public static List<String> toIdList(List<Long> ids) {
        ArrayList<String> result = new ArrayList<>();
        if (ids != null) {
            for (Long id : ids) {
                if (id != null) {
                    result.add(String.valueOf(id));
                }
            }
        }
        return result;
    }

    /** {"3", "5"} gives "3,5,"; each entry ends with a comma, as the stored lists do. */
    public static String joinIds(List<String> ids) {
        StringBuilder sb = new StringBuilder();
        if (ids != null) {
            for (String id : ids) {
                sb.append(id).append(',');
            }
        }
        return sb.toString();
    }

    /** "1000,5000," gives [{"time":1000,"title":""},{"time":5000,"title":""}]. */
    public static String toTimeMarkDetailJson(String timeMarks) {
        JSONArray array = new JSONArray();
        for (long mark : parseTimeMarks(timeMarks)) {
            JSONObject item = new JSONObject();
            try {
                item.put("time", mark);
                item.put("title", "");
            } catch (JSONException e) {
                continue;
            }
            array.put(item);
        }
        return array.toString();
    }
}
