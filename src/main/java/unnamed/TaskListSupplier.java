/*
 * Singleton supplier whose get returns a() on the zd7 obtained from xd7.v.q.a().
 */
package unnamed;

import java.util.List;

public final class TaskListSupplier implements Supplier {
     public static final TaskListSupplier INSTANCE = new TaskListSupplier();

     @Override
     public final Object get() {
          List registered = fc5.a;
          return ((zd7) xd7.v.q.a()).a();
     }
}
