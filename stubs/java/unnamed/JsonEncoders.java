// Stand-in for the Crashlytics report JSON transform's encoder (Firebase is not served) as
// JsonBytesFactory reads it: encodes a JsonPayload as one JSON object of its fields (nested payloads
// as objects, other values as strings, numbers or booleans).
package unnamed;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

public final class JsonEncoders {
    private JsonEncoders() {
    }

    public static final JsonDataEncoder encoder = new JsonDataEncoder() {
        @Override
        public void encode(Object obj, Writer writer) throws IOException {
            JsonWriter json = new JsonWriter(writer);
            write(json, obj);
            json.flush();
        }
    };

    private static void write(JsonWriter json, Object value) throws IOException {
        if (value == null) {
            json.nullValue();
        } else if (value instanceof JsonPayload) {
            json.beginObject();
            for (Map.Entry<String, Object> field : ((JsonPayload) value).fields.entrySet()) {
                json.name(field.getKey());
                write(json, field.getValue());
            }
            json.endObject();
        } else if (value instanceof Number) {
            json.value((Number) value);
        } else if (value instanceof Boolean) {
            json.value((Boolean) value);
        } else {
            json.value(String.valueOf(value));
        }
    }
}
