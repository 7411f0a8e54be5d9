// Stand-in for an obfuscated Google Mobile Ads SDK interface (zd7): a() gives its value.
package unnamed;

public interface zd7 {
    Object a();
}
