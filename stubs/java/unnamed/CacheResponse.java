// Stand-in for the Google Mobile Ads SDK's HTTP cache response: status, body, headers (as a map and as a list
// of name/value pairs) and the network time.
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CacheResponse {
    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;
    public final List<Map.Entry<String, String>> allHeaders;
    public final long networkTimeMs;

    public CacheResponse(int statusCode, byte[] data, Map<String, String> headers,
            List<Map.Entry<String, String>> allHeaders, long networkTimeMs) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        this.allHeaders = allHeaders;
        this.networkTimeMs = networkTimeMs;
    }

    public static List<Map.Entry<String, String>> toHeaderList(Map<String, String> headers) {
        List<Map.Entry<String, String>> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            list.add(new AbstractMap.SimpleImmutableEntry<>(entry.getKey(), entry.getValue()));
        }
        return list;
    }
}
