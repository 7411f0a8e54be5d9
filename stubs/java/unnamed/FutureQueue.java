// Stand-in for the Google Mobile Ads SDK's queue of pending futures (the queue object is its lock).
package unnamed;

import java.util.ArrayDeque;

public class FutureQueue {
    public final ArrayDeque<Object> entries = new ArrayDeque<>();
}
