// Stand-in for the base class of TruncatedDigestHasher (a renamed Google Mobile Ads SDK hasher): it
// gives the lock that hashing runs under and makes a fresh MessageDigest, or null when none is
// available. The callers don't name the algorithm; MD5 is used here.
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class AbstractHasher {
    public final Object lock = new Object();

    public MessageDigest createDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
