/*
 * Three shared labelled states; toString gives the label. Without an equals override, only the
 * identical object compares equal, whatever its label.
 */
package unnamed;

public final class ConsentState {
    public static final ConsentState ENABLED = new ConsentState("ENABLED");
    public static final ConsentState DISABLED = new ConsentState("DISABLED");
    public static final ConsentState DESTROYED = new ConsentState("DESTROYED");

    public final String label ;

    public ConsentState(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
