// Stand-in for the Crashlytics report that JsonBytesFactory turns into JSON bytes (Firebase is not
// served): the report's fields by name, in order.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class JsonPayload {
    public final Map<String, Object> fields = new LinkedHashMap<>();
}
