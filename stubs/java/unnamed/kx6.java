// Stand-in for an obfuscated provider interface of the Google Mobile Ads SDK (kx6): b() provides the value.
package unnamed;

public interface kx6 {
    Object b();
}
