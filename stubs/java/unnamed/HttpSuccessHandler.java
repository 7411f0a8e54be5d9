// Stand-in for the Google Mobile Ads SDK's HTTP-cache connection success handler: completes the pending
// connection with the connected service.
package unnamed;

public class HttpSuccessHandler {
    public final SettableTask connection;

    public HttpSuccessHandler(SettableTask connection) {
        this.connection = connection;
    }

    public void onConnected(Object service) {
        connection.set(service);
    }
}
