// Stand-in for the Google Mobile Ads SDK's parsed server response: the JSON it was made from.
package unnamed;

import org.json.JSONObject;

public class JsonResponse {
    public final JSONObject json;

    public JsonResponse(JSONObject json) {
        this.json = json;
    }
}
