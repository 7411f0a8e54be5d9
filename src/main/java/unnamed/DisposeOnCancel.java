/*
 * Cancellation handler that disposes the wrapped DisposableHandle when it runs. The cause passed
 * in is ignored.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.DisposableHandle;

public final class DisposeOnCancel extends AbstractStatefulBase {

     public final DisposableHandle q;

     public DisposeOnCancel(DisposableHandle q) {
          this.q = q;
     }

     @Override
     public final Object invoke(Object obj) {
          // The argument must be a Throwable or null, or the cast fails.
          onCancel((Throwable) obj);
          return Unit.INSTANCE;
     }

     @Override
     public final void onCancel(Throwable th) {
          this.q.dispose();
     }

     @Override
     public final String toString() {
          return "DisposeOnCancel[" + this.q + "]";
     }
}
