/*
 * Callback contract that receives a target object and a raw map of values.
 */
package unnamed;

import java.util.Map;

public interface MapConsumer {
    public void accept(Object target, Map values);
}
