// Stand-in for the Google Mobile Ads SDK's experiment flags as AppHelpers.getMaxVersion reads
// them: the current experiment version (0, the default, with no remote flag store here).
package unnamed;

public final class ExperimentFlags {
    public static final ExperimentFlags instance = new ExperimentFlags();

    private final FlagValue current = new FlagValue("gads:experiment_version", 0);

    private ExperimentFlags() {
    }

    public FlagValue current() {
        return current;
    }
}
