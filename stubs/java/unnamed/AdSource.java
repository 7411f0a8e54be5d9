// Stand-in for the Google Mobile Ads SDK's ad-source type (the adapter loader that AdErrorForwarder reports
// for); nothing of it is called.
package unnamed;

public interface AdSource {
}
