// Stand-in for the Google Mobile Ads SDK's ad settings type that AdRequestController holds.
package unnamed;

public interface AdSettings {
}
