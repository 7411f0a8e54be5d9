package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * DecodeService's handle on the executor its decode tasks run on, one after another.
 */
public final class ProcessingTaskRunner {
    public final ExecutorService executor;

    public ProcessingTaskRunner(ExecutorService executor) {
        this.executor = executor;
    }
}
