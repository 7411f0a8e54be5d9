/*
 * Returns a ValueFuture for a task and adds a FutureCompletionListener holding that future to the
 * task on the direct executor.
 */
package unnamed;

public final class ListenerFactory {
    public static ValueFuture createListener(Task task) {
        ValueFuture future = new ValueFuture(task);
        task.addListener(DirectExecutor.INSTANCE, new FutureCompletionListener(future));
        return future;
    }
}
