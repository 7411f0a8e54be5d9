// Stand-in for a Google Mobile Ads SDK function (renamed internal) that PdfViewUtils implements:
// wraps a server response.
package unnamed;

import org.json.JSONObject;

public interface ResponseFactory {
    Object createResponse(JSONObject json);
}
