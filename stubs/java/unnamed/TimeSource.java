// Stand-in for the Google Mobile Ads SDK's clock type that its handlers hold.
package unnamed;

public interface TimeSource {
}
