// Stand-in for the Google Mobile Ads SDK's ad size of a response; AdContainer only holds it.
package unnamed;

public class AdSizeSpec {
}
