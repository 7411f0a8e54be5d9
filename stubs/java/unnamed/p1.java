// Stand-in for an obfuscated Play Billing Library (not served) class: the parameters of an
// acknowledge request, the purchase token in a.
package unnamed;

public final class p1 {
    public String a;
}
