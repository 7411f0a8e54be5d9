// Stand-in for the string helper of the renamed Guava pieces (DuplicateEntryHolder): starts a
// StringBuilder holding the given parts in order.
package unnamed;

public final class StringUtil {
    private StringUtil() {}

    public static StringBuilder builderOf(String a, String b, String c, String d, String e) {
        StringBuilder sb = new StringBuilder();
        sb.append(a).append(b).append(c).append(d).append(e);
        return sb;
    }
}
