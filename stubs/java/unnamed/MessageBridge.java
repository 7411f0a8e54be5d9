// Stand-in for the Google Mobile Ads SDK's message bridge to the ad's web view: its message sender.
package unnamed;

import java.util.Map;

public class MessageBridge {
    /** Sends a message. */
    public interface Sender {
        void send(Map message);
    }

    public final Sender messageSender;

    public MessageBridge(Sender messageSender) {
        this.messageSender = messageSender;
    }
}
