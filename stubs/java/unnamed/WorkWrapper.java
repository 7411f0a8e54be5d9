// Stand-in for WorkManager's worker wrapper (androidx.work.impl.WorkerWrapper, whose fields are
// package-private) as WorkRunner reads it: the work spec, the worker and the worker's future.
package unnamed;

import androidx.work.ListenableWorker;
import androidx.work.Logger;
import androidx.work.impl.model.WorkSpec;
import com.google.common.util.concurrent.ListenableFuture;

public class WorkWrapper {
    public static final String TAG = Logger.tagWithPrefix("WorkWrapper");

    public WorkSpec workSpec;
    public ListenableWorker workerInstance;
    public ListenableFuture<ListenableWorker.Result> innerFuture;

    public WorkWrapper(WorkSpec workSpec, ListenableWorker workerInstance) {
        this.workSpec = workSpec;
        this.workerInstance = workerInstance;
    }
}
