/*
 * Immutable pair of a label and an offset; the no-argument form means no label and offset -1.
 */
package unnamed;

public final class LabeledOffset {
    public final String label;
    public final long offset;

    public LabeledOffset() {
        this.label = null;
        this.offset = -1L;
    }

    public LabeledOffset(long offset, String label) {
        this.label = label;
        this.offset = offset;
    }
}
