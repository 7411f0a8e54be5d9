package unnamed;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Time-mark details of a recording as stored (RecordingDao.savePreference / readPreference, and a
 * merge item's mergeTag): a JSON array of {"time": ms, "title": text}, one AudioSegment each.
 */
public final class MergeCacheHelper {

    public final ArrayList<AudioSegment> segments;

    private MergeCacheHelper(ArrayList<AudioSegment> segments) {
        this.segments = segments;
    }

    /** The details in text; empty, null or damaged text gives no segments. */
    public static MergeCacheHelper parse(String text) {
        ArrayList<AudioSegment> segments = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            try {
                JSONArray array = new JSONArray(text);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    if (item != null && item.has("time")) {
                        segments.add(new AudioSegment(item.optLong("time"), item.optString("title", "")));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new MergeCacheHelper(segments);
    }

    /** The first count segments as the stored text. */
    public static String formatSegments(int count, List<AudioSegment> segments) {
        JSONArray array = new JSONArray();
        if (segments != null) {
            for (int i = 0; i < Math.min(count, segments.size()); i++) {
                AudioSegment segment = segments.get(i);
                JSONObject item = new JSONObject();
                try {
                    item.put("time", segment.timeMs);
                    item.put("title", segment.label == null ? "" : segment.label);
                } catch (JSONException e) {
                    continue;
                }
                array.put(item);
            }
        }
        return array.toString();
    }
}
