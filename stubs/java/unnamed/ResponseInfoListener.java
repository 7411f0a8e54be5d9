// Stand-in for the Google Mobile Ads SDK's response-info listener.
package unnamed;

public interface ResponseInfoListener extends AdapterListener {
    void onResponseInfo(Object responseInfo);
}
