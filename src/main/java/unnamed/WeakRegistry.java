/*
 * Holds one shared WeakHashMap, whose entries drop out once their keys are no longer strongly
 * referenced.
 */
package unnamed;

import java.util.WeakHashMap;

@Deprecated
public final class WeakRegistry {

    public static final WeakHashMap cache = new WeakHashMap<>();
}
