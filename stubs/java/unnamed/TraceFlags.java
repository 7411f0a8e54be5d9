// Stand-in for the Google Mobile Ads SDK's tracing flags that MediaUtils.createPlatformView checks
// per ad type; all off by default (no remote flag store here).
package unnamed;

public final class TraceFlags {
    private TraceFlags() {
    }

    public static final FlagValue LOW_TYPES_ENABLED = new FlagValue("gads:trace:low_types:enabled", false);
    public static final FlagValue MID_TYPES_ENABLED = new FlagValue("gads:trace:mid_types:enabled", false);
    public static final FlagValue HIGH_TYPES_ENABLED = new FlagValue("gads:trace:high_types:enabled", false);
    public static final FlagValue TYPE_SEVEN_ENABLED = new FlagValue("gads:trace:type_seven:enabled", false);
}
