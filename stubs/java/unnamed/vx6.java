// Stand-in for an obfuscated provider interface of the Google Mobile Ads SDK (vx6): b() provides the value.
package unnamed;

public interface vx6 {
    Object b();
}
