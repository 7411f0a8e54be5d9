// Stand-in for a Google Mobile Ads SDK supplier (renamed internal) that AppHelpers implements: the
// highest version a flag allows.
package unnamed;

public interface VersionProvider {
    Object getMaxVersion();
}
