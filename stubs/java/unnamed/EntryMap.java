// Stand-in for the Google Mobile Ads SDK's parameter map.
package unnamed;

import java.util.HashMap;

public class EntryMap extends HashMap<Object, Object> {
}
