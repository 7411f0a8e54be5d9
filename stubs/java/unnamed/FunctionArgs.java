// Stand-in for the argument helpers of the Firebase Analytics (measurement) script runtime as
// EventLoggerFunction calls them: the argument count check, a number made an integer (NaN is 0,
// fractions drop toward zero), and an object value as a map of plain values (nested objects as maps,
// other values as their strings).
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FunctionArgs {
    private FunctionArgs() {
    }

    public static void checkArgCount(String name, int count, List args) {
        if (args.size() != count) {
            throw new IllegalArgumentException(name + " expects " + count + " arguments, got " + args.size());
        }
    }

    public static double toNumber(Double value) {
        if (value == null || value.isNaN()) {
            return 0;
        }
        if (value.isInfinite() || value == 0) {
            return value;
        }
        return value > 0 ? Math.floor(value) : Math.ceil(value);
    }

    public static HashMap toMap(FunctionObject object) {
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<String, FunctionValue> property : object.properties.entrySet()) {
            FunctionValue value = property.getValue();
            map.put(property.getKey(), value instanceof FunctionObject ? toMap((FunctionObject) value) : value.asString());
        }
        return map;
    }
}
