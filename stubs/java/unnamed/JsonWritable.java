// Stand-in for the Google Mobile Ads SDK's JSON-writable interface: writeTo writes the object.
package unnamed;

import android.util.JsonWriter;

import java.io.IOException;

public interface JsonWritable {
    void writeTo(JsonWriter writer) throws IOException;
}
