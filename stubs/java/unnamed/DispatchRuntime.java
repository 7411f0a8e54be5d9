// Stand-in for the Firebase transport runtime class (renamed internal; not served) whose name
// ExecutorDispatcher's logger carries. No members are called on it.
package unnamed;

public final class DispatchRuntime {
    private DispatchRuntime() {
    }
}
