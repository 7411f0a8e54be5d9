/*
 * Declares three named boolean flags, each with a string key and a default of false, all created
 * through the non-cacheable factory.
 */
package unnamed;

public final class AdLoadFlags {
    public static final BooleanFlag FORCE_DYNAMITE_LOADING = BooleanFlag.createNonCacheable("gad:force_dynamite_loading_enabled", false);
    public static final BooleanFlag FORCE_LOCAL_LOADING = BooleanFlag.createNonCacheable("gad:force_local_loading_enabled", false);
    public static final BooleanFlag SDK_CSI_WRITE_TO_FILE = BooleanFlag.createNonCacheable("gads:sdk_csi_write_to_file", false);
}
