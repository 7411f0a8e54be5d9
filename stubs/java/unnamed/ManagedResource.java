// Stand-in for a Google Mobile Ads SDK resource that MediaUtils.release disposes of.
package unnamed;

public interface ManagedResource {
    void dispose();
}
