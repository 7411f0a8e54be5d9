// Stand-in for the Google Mobile Ads SDK's remote ad info type.
package unnamed;

public interface RemoteAdInfo {
}
