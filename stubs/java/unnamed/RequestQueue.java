// Stand-in for the Google Mobile Ads SDK's ping queue: a context (source), an encoder of URLs into messages and
// a dispatcher of messages; deliver encodes a URL and dispatches it.
package unnamed;

import android.content.Context;

public class RequestQueue {
    /** Turns a URL into a message. */
    public interface Encoder {
        Object encode(String url);
    }

    /** Sends a message. */
    public interface Dispatcher {
        void dispatch(Object message);
    }

    /** A queued request. */
    public static class Item {
        public final Object request;

        public Item(Object request) {
            this.request = request;
        }

        public Object toRequest() {
            return request;
        }
    }

    public final Context source;
    public final Encoder encoder;
    public final Dispatcher dispatcher;

    public RequestQueue(Context source, Encoder encoder, Dispatcher dispatcher) {
        this.source = source;
        this.encoder = encoder;
        this.dispatcher = dispatcher;
    }

    public void deliver(String url, Object extra) {
        dispatcher.dispatch(encoder.encode(url));
    }
}
