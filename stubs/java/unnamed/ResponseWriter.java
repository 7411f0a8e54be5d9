// Stand-in for a Google Mobile Ads SDK listener (renamed internal; play-services-ads is not served): handed an
// ad event's content (AdDispatcher) or an ad's width and height (IntPairConsumer).
package unnamed;

public interface ResponseWriter {
    void write(Object content);

    void write(int width, int height);
}
