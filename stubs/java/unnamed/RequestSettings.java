// Stand-in for the Google Mobile Ads SDK's global request configuration: test device ids and options.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RequestSettings {
    public final List<String> deviceIds = new ArrayList<>();
    public int options;
}
