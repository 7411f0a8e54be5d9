// Stand-in for an obfuscated Google Mobile Ads SDK holder (xd7): its instance v holds, in q, the provider of a
// value (set by whoever provides it).
package unnamed;

public final class xd7 {
    public static final xd7 v = new xd7();

    public zd7 q;
}
