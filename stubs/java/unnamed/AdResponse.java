// Stand-in for the Google Mobile Ads SDK's ad response of an RTB load, held as set.
package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AdResponse {
    public String requestId;
    public String adUnitId;
    public boolean rtbEnabled;
    public JSONObject extras = new JSONObject();
    public List adSizes = new ArrayList();
}
