// Stand-in for the Google Mobile Ads SDK's request dispatcher: its worker takes requests with their callbacks.
package unnamed;

public class RequestDispatcher {
    /** Runs requests. */
    public interface Worker {
        void submit(Object request, ResponseRouter.Callback callback);
    }

    public final Worker worker;

    public RequestDispatcher(Worker worker) {
        this.worker = worker;
    }
}
