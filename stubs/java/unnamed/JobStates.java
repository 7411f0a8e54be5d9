// Stand-in for kotlinx.coroutines' job completion markers (internal in JobSupport): the state that
// means "completing, waiting for children", and the unwrapping of a boxed incomplete state.
package unnamed;

public final class JobStates {
    private JobStates() {
    }

    public static final ThreadSymbol WAITING_CHILDREN = new ThreadSymbol(0, "COMPLETING_WAITING_CHILDREN");

    /** An incomplete state kept in a box so it can't be mistaken for a final value. */
    public static final class IncompleteStateBox {
        public final Object state;

        public IncompleteStateBox(Object state) {
            this.state = state;
        }
    }

    public static Object unboxState(Object state) {
        return state instanceof IncompleteStateBox ? ((IncompleteStateBox) state).state : state;
    }
}
