// Stand-in for the Google Mobile Ads SDK's holder of a numeric flag that DefaultIntProvider and
// IntValueProvider read (renamed internal; play-services-ads is not served): INSTANCE holds, in
// current, the flag (set by whoever provides it); get() gives it and value() its number.
package unnamed;

public final class ConfigFlags {
    public static final ConfigFlags INSTANCE = new ConfigFlags();

    /** A numeric flag. */
    public interface Flag {
        long value();
    }

    public Flag current;

    public Flag get() {
        return current;
    }
}
