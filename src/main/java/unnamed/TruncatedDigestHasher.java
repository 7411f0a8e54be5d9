/*
 * Hashes a string's UTF-8 bytes and keeps only the leading bitLength bits of the digest. A new
 * digest is created on each call while holding the shared lock, and a null digest yields an empty
 * array. The first byteLength bytes are copied. When bitLength is not a multiple of 8, those bytes
 * are shifted right so that the kept bits end up right-aligned.
 */
package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public final class TruncatedDigestHasher extends AbstractHasher {

    public final int  byteLength;   // ceil(bitLength/8)
    public final int  bitLength;
    public        MessageDigest digest;

    public TruncatedDigestHasher(int bitLength) {
        int bytes = bitLength >> 3;
        if ((bitLength & 7) > 0) bytes++;
        this.byteLength = bytes;
        this.bitLength  = bitLength;
    }

    public final byte[] hash(String s) {
        synchronized (lock) {
            digest = createDigest();
            if (digest == null) return new byte[0];

            digest.reset();
            digest.update(s.getBytes(Charset.forName("UTF-8")));
            byte[] full = digest.digest();

            int  end    = (full.length > byteLength) ? byteLength : full.length;
            byte[] trunc = new byte[end];
            System.arraycopy(full, 0, trunc, 0, trunc.length);

            // For example, with a bitLength of 12, byteLength is 2. The two bytes are packed into
            // val and shifted right by 4, and the remaining 12 bits are written back, last byte
            // first.
            if ((bitLength & 7) > 0) {
                long val = 0L;
                for (int i = 0; i < trunc.length; i++) {
                    if (i > 0) val <<= 8;
                    val += (full[i] & 0xFF);
                }
                val >>>= 8 - (bitLength & 7);

                for (int i = byteLength; --i >= 0; val >>>= 8)
                    trunc[i] = (byte) (val & 0xFF);
            }
            return trunc;
        }
    }
}
