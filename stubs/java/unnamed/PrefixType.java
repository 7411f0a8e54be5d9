// Stand-in for the output prefix type of the Tink protos bundled in the Google Mobile Ads SDK
// (OutputPrefixType); the ordinals are the proto numbers.
package unnamed;

public enum PrefixType {
    UNKNOWN_PREFIX,
    TINK,
    LEGACY,
    RAW,
    CRUNCHY;

    /** The proto number. */
    public int getValue() {
        return ordinal();
    }

}
