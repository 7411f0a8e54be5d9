// Stand-in for an obfuscated Google Mobile Ads SDK future type (ax0) that its remote signal service returns.
package unnamed;

public interface ax0<V> extends AdFuture<V> {
}
