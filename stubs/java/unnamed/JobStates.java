// Stand-in for kotlinx.coroutines' job completion markers (internal in JobSupport): the state that
// means "completing, waiting for children", the active state of a job without handlers, and the
// unwrapping of a boxed incomplete state.
package unnamed;

public final class JobStates {
    private JobStates() {
    }

    public static final ThreadSymbol WAITING_CHILDREN = new ThreadSymbol(0, "COMPLETING_WAITING_CHILDREN");

    /** The state of an active job that has no handler installed: active, with no list. */
    public static final Incomplete emptyState = new Incomplete() {
        @Override
        public boolean isActive() {
            return true;
        }

        @Override
        public NodeList getList() {
            return null;
        }

        @Override
        public String toString() {
            return "Empty{Active}";
        }
    };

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
