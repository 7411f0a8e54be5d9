// Stand-in for a firebase-encoders field number property (kept under WindowKey).
package unnamed;

public final class IntegerValueMapper implements WindowKey {

    private final int tag;

    public IntegerValueMapper(int tag) {
        this.tag = tag;
    }

    @Override
    public int tag() {
        return tag;
    }
}
