// Stand-in for the Google Mobile Ads SDK's HTTP-cache connection failure handler: fails the pending connection.
package unnamed;

public class HttpErrorHandler {
    public final Object fetcher;
    public final SettableTask connection;

    public HttpErrorHandler(Object fetcher, SettableTask connection) {
        this.fetcher = fetcher;
        this.connection = connection;
    }

    public void onConnectionFailed(String reason) {
        connection.setException(new IllegalStateException(reason));
    }
}
