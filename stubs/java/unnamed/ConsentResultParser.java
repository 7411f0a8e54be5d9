// Stand-in for a renamed User Messaging Platform (consent SDK, not served) internal: reads a consent information response (a JSON object with "consent_status",
// "privacy_options_requirement_status" and an optional "form") into a ConsentRequestResult
// (MultiTaskRunnable). An unreadable response is a ConsentException.
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsentResultParser {
    public final Object responseConfig;
    public final String response;

    public ConsentResultParser(Object responseConfig, String response) {
        this.responseConfig = responseConfig;
        this.response = response;
    }

    public ConsentRequestResult parse() throws ConsentException {
        try {
            JSONObject json = new JSONObject(response);
            ConsentRequestResult result = new ConsentRequestResult();
            result.status = json.getInt("consent_status");
            result.requirementStatus = json.optInt("privacy_options_requirement_status", 0);
            result.formConfig = json.opt("form");
            return result;
        } catch (JSONException | NullPointerException e) {
            throw new ConsentException(1, "Invalid response from server: " + e.getMessage());
        }
    }
}
