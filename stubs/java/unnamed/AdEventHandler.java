// Stand-in for the Google Mobile Ads SDK's ad event handler type; the loaders only pass it on.
package unnamed;

public interface AdEventHandler {
}
