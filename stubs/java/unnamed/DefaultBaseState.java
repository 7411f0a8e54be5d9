// Stand-in for the Google Mobile Ads SDK's cache failure: the remote cache's error message.
package unnamed;

public class DefaultBaseState extends RuntimeException {
    public DefaultBaseState(String message) {
        super(message);
    }
}
