// Stand-in for the Google Mobile Ads SDK's message dispatcher; its targets have a receiver of messages.
package unnamed;

public class MessageDispatcher {
    /** Receives a message. */
    public interface Receiver {
        void deliver(String message);
    }

    /** A message target. */
    public static class Target {
        public final Receiver receiver;

        public Target(Receiver receiver) {
            this.receiver = receiver;
        }
    }
}
