/*
 * When run, delivers its stored message string to the receiver held by the given
 * MessageDispatcher.Target.
 */
package unnamed;

import com.google.android.exoplayer2.util.Util;

public final class MessageSinkTask implements Runnable {

    public final MessageDispatcher.Target sink;
    public final String message;

    @Override
    public final void run() {
        int sdkVersion = Util.SDK_INT;
        // The receiver is read when the task runs, not when it is constructed.
        this.sink.receiver.deliver(this.message);
    }

    public MessageSinkTask(MessageDispatcher.Target sink, String message) {
        this.sink = sink;
        this.message = message;
    }
}
