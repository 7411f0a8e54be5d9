// Stand-in for kotlinx.coroutines' continuation marker symbols (internal there) that
// CancellableContinuationHandler compares against.
package unnamed;

public final class ContinuationSymbols {
    private ContinuationSymbols() {}

    public static final Object REUSABLE_CLAIMED = new ThreadSymbol(0, "REUSABLE_CLAIMED");
}
