// Stand-in for the Google Mobile Ads SDK's JSON helpers: writeHeaders writes a "headers" array of name/value
// objects (nothing for a null map).
package unnamed;

import android.util.JsonWriter;

import java.io.IOException;
import java.util.Map;

public final class JsonHelpers {
    private JsonHelpers() {
    }

    public static void writeHeaders(JsonWriter writer, Map headers) throws IOException {
        if (headers == null) {
            return;
        }
        writer.name("headers").beginArray();
        for (Object o : headers.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            writer.beginObject();
            writer.name("name").value(String.valueOf(entry.getKey()));
            writer.name("value").value(String.valueOf(entry.getValue()));
            writer.endObject();
        }
        writer.endArray();
    }
}
