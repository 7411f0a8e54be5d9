// Stand-in for the Google Mobile Ads SDK's active-view JSON builder: the state as JSON.
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveViewJsonBuilder {
    public JSONObject build(ActiveViewState state) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("isVisible", state.visible);
        json.put("timestamp", state.timestamp);
        return json;
    }
}
