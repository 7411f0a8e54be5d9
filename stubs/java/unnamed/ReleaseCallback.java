// Stand-in for the Google Mobile Ads SDK's release callback.
package unnamed;

public interface ReleaseCallback {
    void release();
}
