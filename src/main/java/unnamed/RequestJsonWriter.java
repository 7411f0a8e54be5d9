/*
 * Holds four Object values and a kind tag. writeTo emits them as a request object under "params":
 * a "firstline" object with uri and verb, then the headers, then the body as Base64 when present.
 * The same uri field also backs getView, which casts it to a view.
 */
package unnamed;

import android.util.Base64;
import android.util.JsonWriter;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.IOException;
import java.util.Map;

public final class RequestJsonWriter implements JsonWritable {

    public final Object uri;
    public final Object verb;
    public final Object headers;
    public final Object body;

    public final int kind;

    public RequestJsonWriter(Object uri, Object verb, Object headers, Object body, int kind) {
        this.kind = kind;
        this.uri = uri;
        this.verb = verb;
        this.headers = headers;
        this.body = body;
    }

    @Override
    public final void writeTo(JsonWriter writer) throws IOException {
        String uriValue = (String) uri;
        String verbValue = (String) verb;
        Map map = (Map) headers;
        // The casts assume uri and verb are strings, headers is a Map and body is a byte array;
        // other values fail with a ClassCastException.
        byte[] bodyBytes = (byte[]) body;
        writer.name("params").beginObject();
        writer.name("firstline").beginObject();
        writer.name("uri").value(uriValue);
        writer.name("verb").value(verbValue);
        writer.endObject();
        JsonHelpers.writeHeaders(writer, map);
        if (bodyBytes != null) {
            // Flag 0 is Base64.DEFAULT, so long bodies are wrapped with line breaks.
            writer.name("body").value(Base64.encodeToString(bodyBytes, 0));
        }
        writer.endObject();
    }

    public final ConstraintLayout getView() {
        // Both branches return the same cast, so kind does not change the result.
        int i = this.kind;
        Object obj = this.uri;
        switch (i) {
            case 1:
                return (ConstraintLayout) obj;
            default:
                return (ConstraintLayout) obj;
        }
    }
}
