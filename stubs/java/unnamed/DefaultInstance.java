// Stand-in for the Google Mobile Ads SDK's object that DefaultProvider creates; it holds nothing.
package unnamed;

public class DefaultInstance {
}
