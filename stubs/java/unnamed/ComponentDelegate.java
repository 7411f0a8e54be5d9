// Stand-in for the Google Mobile Ads SDK's component delegate type.
package unnamed;

public interface ComponentDelegate {
}
