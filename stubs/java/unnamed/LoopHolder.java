// Stand-in for kotlinx.coroutines' thread-local event loop holder (ThreadLocalEventLoop, internal
// there): each thread gets its own loop on first use.
package unnamed;

public final class LoopHolder {
    private LoopHolder() {
    }

    private static final ThreadLocal<TaskLoop> LOOP = ThreadLocal.withInitial(TaskLoop::new);

    public static TaskLoop current() {
        return LOOP.get();
    }
}
