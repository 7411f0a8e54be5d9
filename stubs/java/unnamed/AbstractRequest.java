// Stand-in for a renamed Google API client class (a data object of named values, as behind Drive
// requests): holds values by name, copies shallowly and prints its values (SerializableNode,
// GoogleClientRequest).
package unnamed;

import java.util.LinkedHashMap;

public class AbstractRequest implements Cloneable {
    public LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    public AbstractRequest() {
    }

    /** Stores value under name. */
    public void put(Object value, String name) {
        values.put(name, value);
    }

    /** A copy holding its own map of the same values. */
    public AbstractRequest cloneShallow() {
        try {
            AbstractRequest copy = (AbstractRequest) super.clone();
            copy.values = new LinkedHashMap<>(values);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + values;
    }
}
