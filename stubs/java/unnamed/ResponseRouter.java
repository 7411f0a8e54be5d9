// Stand-in for the Google Mobile Ads SDK's response router; only its callback type is named.
package unnamed;

public class ResponseRouter {
    /** Receives the response of a dispatched request. */
    public interface Callback {
        void onResponse(Object response);
    }
}
