/*
 * Holds an error code, message and domain with an optional cause, and turns that chain into either
 * the ads SDK's zze error or JSON. toJson recurses through the whole cause chain. toGmsError
 * copies only the first cause and drops anything deeper.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiError {

    public final ApiError cause;
    public final int code;

    public final String domain;

    public final String message;

    public ApiError(int code, String message, String domain, ApiError cause) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
    }

    public final zze toGmsError() {
        ApiError apiError = this.cause;
        return new zze(this.code, this.message, this.domain, apiError == null ? null : new zze(apiError.code, apiError.message, apiError.domain, null, null), null);
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("Code", this.code);
        jSONObject.put("Message", this.message);
        jSONObject.put("Domain", this.domain);
        ApiError apiError = this.cause;
        // With no cause, "Cause" holds the text "null" rather than JSON null, so readers see a
        // string value.
        jSONObject.put("Cause", apiError != null ? apiError.toJson() : "null");
        return jSONObject;
    }

    @Override
    public String toString() {
        // Returned as is if building or indenting the JSON throws.
        String string = "Error forming toString output.";
        try {
            string = toJson().toString(2);
        } catch (JSONException unused) {
        }
        return string;
    }
}
