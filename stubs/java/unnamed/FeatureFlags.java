// Stand-in for the Google Mobile Ads SDK flag that decides whether AppHelpers.createOptionalSet
// registers its config observer (off by default; no remote flag store here).
package unnamed;

public final class FeatureFlags {
    private FeatureFlags() {
    }

    public static final FlagValue singleton = new FlagValue("gads:config_observer:enabled", false);
}
