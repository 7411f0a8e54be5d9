// Stand-in for the Google Mobile Ads SDK's banner load callback type.
package unnamed;

public interface BannerLoadCallback extends AdapterListener {
}
