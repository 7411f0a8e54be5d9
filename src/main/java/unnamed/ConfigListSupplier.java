/*
 * Singleton supplier whose get returns b() on the zf7 obtained from xf7.v.q.a().
 */
package unnamed;

import java.util.List;

public final class ConfigListSupplier implements Supplier {
     public static final ConfigListSupplier INSTANCE = new ConfigListSupplier();

     @Override
     public final Object get() {
          List registered = fc5.a;
          return ((zf7) xf7.v.q.a()).b();
     }
}
