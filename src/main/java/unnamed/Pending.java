package unnamed;

/**
 * A value waiting to be delivered later (RecordServiceLauncher keeps the action that arrives
 * before the service is bound).
 */
public final class Pending<A, B, C> {
    public final A value;

    public Pending(A value) {
        this.value = value;
    }
}
