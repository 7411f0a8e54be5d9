// Stand-in for the Google Mobile Ads SDK's ad fetcher type that AsyncAdLoader holds.
package unnamed;

public interface AdFetcher {
}
