// Stand-in for Google datatransport's backend log response: how long to wait before the next
// request.
package unnamed;

public abstract class AbstractLogResponse {

    public abstract long getNextRequestWaitMillis();
}
