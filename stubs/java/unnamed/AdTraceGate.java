// Stand-in for the Google Mobile Ads SDK's master switch for request tracing (off by default; no
// remote flag store here).
package unnamed;

public final class AdTraceGate {
    private AdTraceGate() {
    }

    public static final FlagValue ENABLED = new FlagValue("gads:trace:enabled", false);

    public static boolean isEnabled() {
        return (Boolean) ENABLED.get();
    }
}
