// Stand-in for an obfuscated Google Mobile Ads SDK native ad holder (mv3): holds the native ad in a.
package unnamed;

public class mv3 {
    public Object a;
}
