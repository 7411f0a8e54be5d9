// Stand-in for the Google Mobile Ads SDK's lite-SDK flags with their defaults (no remote flag store here):
// the lite SDK version code (0: none), and both lite-SDK features off.
package unnamed;

public final class LiteSdkFlags {
    private LiteSdkFlags() {
    }

    public static final Flag liteSdkVersionCode = new Flag("gads:lite_sdk_version_code", 0L);
    public static final Flag liteSdkVersionEnabled = new Flag("gads:lite_sdk_version:enabled", false);
    public static final Flag adapterCreatorEnabled = new Flag("gads:lite_sdk_adapter_creator:enabled", false);

    /** A key whose value is its default. */
    public static final class Flag extends ConfigKey {
        Flag(String key, Object defaultValue) {
            super(key, defaultValue);
        }

        public Object getValue() {
            return defaultValue;
        }
    }
}
