// Stand-in for an obfuscated Google Mobile Ads SDK delegate holder (s90): holds the native ad in q.
package unnamed;

public class s90 {
    public Object q;
}
