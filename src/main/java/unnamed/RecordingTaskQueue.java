package unnamed;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the recordings registry's loading tasks one after another on one background thread. Each
 * task is submitted under a key (1 the recordings list, 2 the favourites); a task submitted while
 * another one with the same key still waits replaces it, so a burst of reload requests loads the
 * list once.
 */
public final class RecordingTaskQueue {
    private final HashMap<Integer, Runnable> waiting = new HashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "RecordingTaskQueue");
        thread.setDaemon(true);
        return thread;
    });

    public void submit(final int key, Runnable task) {
        if (task == null) {
            return;
        }
        synchronized (waiting) {
            boolean alreadyQueued = waiting.containsKey(key);
            waiting.put(key, task);
            if (alreadyQueued) {
                return;
            }
        }
        executor.execute(() -> {
            Runnable next;
            synchronized (waiting) {
                next = waiting.remove(key);
            }
            if (next != null) {
                try {
                    next.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
