// Stand-in for the Google Mobile Ads SDK's web-view message target type.
package unnamed;

public interface MessageTarget {
}
