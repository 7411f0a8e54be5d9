// Stand-in for a Google Mobile Ads SDK provider (renamed internal) that MediaUtils and
// ProviderHolder implement: creates the default instance.
package unnamed;

public interface DefaultFactory {
    Object createDefault();
}
