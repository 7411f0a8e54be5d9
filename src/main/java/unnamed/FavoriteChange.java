package unnamed;

/**
 * A bookmark was added to (isAdded) or removed from the recording recordId.
 */
public final class FavoriteChange {
    public final int recordId;
    public final boolean isAdded;

    public FavoriteChange(int recordId, boolean isAdded) {
        this.recordId = recordId;
        this.isAdded = isAdded;
    }
}
