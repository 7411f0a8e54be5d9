// Stand-in for R8's generated outline helpers for string concatenation (GeneratedOutlineSupport,
// emitted by the app's build and shared by the renamed library pieces: Guava's CancellableFuture,
// protobuf-lite's FloatArrayList): they join their arguments in order.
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
