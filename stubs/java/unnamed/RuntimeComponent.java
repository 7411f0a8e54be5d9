// Stand-in for a component of the Firebase Analytics (measurement) runtime: it keeps its runtime
// and checks that it is called on the runtime's worker thread.
package unnamed;

public class RuntimeComponent {

    public final MeasurementRuntime runtime;

    public RuntimeComponent(MeasurementRuntime runtime) {
        this.runtime = runtime;
    }

    public final void checkOnWorkerThread() {
        runtime.checkOnWorkerThread();
    }
}
