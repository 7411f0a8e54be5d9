// Stand-in for the Google Mobile Ads SDK's HTTP cache request: URL and headers.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class CacheRequest {
    public final String url;
    private final Map<String, String> headers;

    public CacheRequest(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers != null ? headers : new LinkedHashMap<>();
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
