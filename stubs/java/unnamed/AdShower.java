// Stand-in for the Google Mobile Ads SDK's full-screen ad shower type; its showAd takes the SDK's time-out
// scheduler, which is not part of this stand-in.
package unnamed;

public interface AdShower {
}
