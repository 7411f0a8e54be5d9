package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs the recording callbacks of the PCM reader right on the thread that delivers them.
 */
public final class CallbackExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
