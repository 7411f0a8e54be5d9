package unnamed;

/**
 * When the rate dialog comes back after the record screen finishes a recording: the number of
 * recordings needed since it was last shown. RecordFragment.maybeShowRateDialog creates the single
 * instance (locking on Companion) and sets the threshold from the stored show count.
 */
public final class RatePolicy {

    public static final Companion Companion = new Companion();

    public static volatile RatePolicy instance;

    /** Recordings needed since the last showing: 1, 3, 6 or 10. */
    public int threshold = 1;

    public static final class Companion {
        private Companion() {
        }
    }
}
