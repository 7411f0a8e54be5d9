// Stand-in for the Google Mobile Ads SDK's holder of an ad video's parts that ReadyHandler reads:
// the video's active-view listener.
package unnamed;

public class PlayerHolder {
    public VideoActiveViewListener activeViewListener;
}
