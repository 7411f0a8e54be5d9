// Stand-in for the Google Mobile Ads SDK's query info callback (QueryInfoGenerationCallback;
// play-services-ads is not served): told the generated query info, or why there is none.
package unnamed;

public interface QueryInfoCallback {
    void onSuccess(Object queryInfo);

    void onFailure(String error);
}
