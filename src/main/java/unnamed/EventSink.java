/*
 * Abstract receiver of events that carry a mask and one or two arguments, with two shared static
 * instances.
 */
package unnamed;

public abstract class EventSink {
   public static final NoOpSinkA NO_OP_FIRST = new NoOpSinkA();
   public static final NoOpSinkB NO_OP_SECOND = new NoOpSinkB();

   public abstract void onEvent(long firstMask, Object firstArg0);

   public abstract void onEventWithArgs(long firstMask, Object firstArg0, Object secondArg0);
}
