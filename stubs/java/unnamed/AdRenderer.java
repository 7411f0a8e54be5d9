// Stand-in for the Google Mobile Ads SDK's ad renderer type; the loaders only pass it on.
package unnamed;

public interface AdRenderer {
}
