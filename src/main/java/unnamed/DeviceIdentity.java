/*
 * Builds one shared identity object when the class loads: an IdentityPipeline over seven
 * collectors, a RequestPolicy, a decimal device ID derived from a random UUID, a zzcbt value and a
 * Random. Any failure in the constructor leaves the static initializer unchanged through rethrow.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcbt;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.UUID;

public final class DeviceIdentity {
    public static final DeviceIdentity instance;
    public final IdentityPipeline pipeline;
    public final RequestPolicy requestPolicy;
    public final String deviceId;
    public final zzcbt adConfig;
    public final java.util.Random random;

    static {
        try {
            instance = new DeviceIdentity();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DeviceIdentity() throws NoSuchAlgorithmException {
        RequestPolicy requestPolicy = new RequestPolicy();
        IdentityPipeline identityPipeline = new IdentityPipeline(
                new Collector3(),
                new Collector2(),
                new Collector7(),
                new Collector5(),
                new Collector0(),
                new Collector4(),
                new Collector6());
        UUID uuid = UUID.randomUUID();
        // toByteArray yields the minimal two's-complement bytes, one to eight of them, so a low
        // half of -1 becomes the single byte 0xFF.
        byte[] baseArray = BigInteger.valueOf(uuid.getLeastSignificantBits()).toByteArray();
        byte[] msbArray = BigInteger.valueOf(uuid.getMostSignificantBits()).toByteArray();

        // Read as unsigned, those bytes give a non-negative fallback ID; the 0xFF example becomes
        // "255".
        String deviceId = new BigInteger(1, baseArray).toString();
        int i = 0;
        while (i < 2) {
            try {
                // MD5 runs over the low then the high bytes, and the first eight of its sixteen
                // output bytes give an unsigned decimal from 0 to 2^64-1; without MD5 the fallback
                // is kept.
                MessageDigest digest = MessageDigest.getInstance("MD5");
                digest.update(baseArray);
                digest.update(msbArray);
                byte[] newBytes = new byte[8];
                System.arraycopy(digest.digest(), 0, newBytes, 0, 8);
                deviceId = new BigInteger(1, newBytes).toString();
            } catch (NoSuchAlgorithmException ignored) {
                // Keep existing value
            }
            i++;
        }

        zzcbt adConfig = new zzcbt(0, 234310000, true, false);
        Random random = new Random();

        this.requestPolicy = requestPolicy;
        this.pipeline = identityPipeline;
        this.deviceId = deviceId;
        this.adConfig = adConfig;
        this.random = random;
    }

    /**
     * The cast to T is erased, so the original Throwable leaves unchanged; the RuntimeException
     * return type lets callers write "throw rethrow(e)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
