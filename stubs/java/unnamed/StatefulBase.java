// Stand-in for kotlinx.coroutines' cancel-handler base class (internal to kotlinx.coroutines) as
// AbstractStatefulBase and DisposeOnCancel extend it: invoked with the cancellation cause.
package unnamed;

public abstract class StatefulBase {
    public abstract Object invoke(Object cause);

    public abstract void onCancel(Throwable cause);
}
