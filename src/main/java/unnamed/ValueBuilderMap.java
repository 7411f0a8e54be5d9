/*
 * Is a BaseBuilderMap that serves its backing map as the InstanceSource value; newBuilder returns
 * a fresh Builder.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class ValueBuilderMap extends BaseBuilderMap implements InstanceSource {
   public ValueBuilderMap(LinkedHashMap map) {
      super(map);
   }

   public static Builder newBuilder() {
      return new Builder();
   }

   @Override
   public final Object get() {
      return map;
   }
}
