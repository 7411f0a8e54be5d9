// Stand-in for the Google Mobile Ads SDK's fetcher of cached HTTP responses.
package unnamed;

public interface RemoteFetcher {
    CacheResponse fetch(CacheRequest request);
}
