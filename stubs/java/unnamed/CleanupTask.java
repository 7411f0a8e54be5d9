// Stand-in for an unidentified renamed library class: a task whose request carries the callback CleanupRunnable calls.
package unnamed;

public class CleanupTask {
    public Request request;

    public static class Request {
        public Callback callback;
    }

    public interface Callback {
        void onCleanup();
    }
}
