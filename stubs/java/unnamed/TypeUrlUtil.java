// Stand-in for the type URL helper of the Tink copy bundled in the Google Mobile Ads SDK (Tink's
// Util.toBytesFromPrintableAscii): a type URL is printable ASCII, one byte per character.
package unnamed;

public final class TypeUrlUtil {
    private TypeUrlUtil() {
    }

    public static TypeUrlBytes toBytes(String s) {
        byte[] result = new byte[s.length()];
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < '!' || c > '~') {
                throw new IllegalArgumentException("Not a printable ASCII character: " + c);
            }
            result[i] = (byte) c;
        }
        return TypeUrlBytes.copyFrom(result);
    }
}
