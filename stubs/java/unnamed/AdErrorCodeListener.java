// Stand-in for a Google Mobile Ads SDK listener (renamed internal; play-services-ads is not served): told the
// code of a failed ad request.
package unnamed;

public interface AdErrorCodeListener {
    void onError(int errorCode);
}
