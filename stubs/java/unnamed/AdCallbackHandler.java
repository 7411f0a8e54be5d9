// Stand-in for the Google Mobile Ads SDK's ad callback handler type; AdContainer only holds it.
package unnamed;

public interface AdCallbackHandler {
}
