// Stand-in for the string-concatenation helpers that the renamed library pieces call
// (CancellableFuture, FloatArrayList): they join their arguments in order.
package unnamed;

public final class Texts {
    private Texts() {}

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    public static String join(String a, int b, String c, int d) {
        return a + b + c + d;
    }

    /** Appends a and b to the builder and returns the whole text (the Firebase value classes' toString). */
    public static String concat(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}
