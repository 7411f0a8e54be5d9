// Stand-in for an obfuscated Google Mobile Ads SDK holder (xf7): its instance v holds, in q, the provider of a
// value (set by whoever provides it).
package unnamed;

public final class xf7 {
    public static final xf7 v = new xf7();

    public zd7 q;
}
