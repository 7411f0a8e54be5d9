// Stand-in for an obfuscated Google Mobile Ads SDK interface (zf7): b() gives its value.
package unnamed;

public interface zf7 {
    Object b();
}
