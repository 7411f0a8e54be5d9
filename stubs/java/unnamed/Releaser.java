// Stand-in for a Google Mobile Ads SDK release callback (renamed internal) that MediaUtils and
// ProviderHolder implement.
package unnamed;

public interface Releaser {
    void release(Object obj);
}
