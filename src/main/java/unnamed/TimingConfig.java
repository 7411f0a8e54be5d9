/*
 * BaseConfig subtype whose constructor ignores all three arguments and stores nothing.
 */
package unnamed;

public final class TimingConfig extends BaseConfig {

    public TimingConfig(boolean flag, int first, int second) {
    }

}
