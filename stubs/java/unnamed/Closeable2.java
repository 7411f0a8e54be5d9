// Stand-in for a Google Mobile Ads SDK resource (renamed internal; play-services-ads is not served) that is
// released when its ad ends.
package unnamed;

public interface Closeable2 {
    void release();
}
