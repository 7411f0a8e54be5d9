// Stand-in for an object value of the Firebase Analytics (measurement) script runtime: its
// properties by name.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class FunctionObject implements FunctionValue {
    public final Map<String, FunctionValue> properties = new LinkedHashMap<>();

    @Override
    public String toString() {
        return "[object Object]";
    }
}
