// Stand-in for the Google Mobile Ads SDK's task posted to a handler: runs the request.
package unnamed;

public class HandlerPost implements Runnable {
    public final HandlerHolder holder;
    public final Request request;

    public HandlerPost(HandlerHolder holder, Request request) {
        this.holder = holder;
        this.request = request;
    }

    @Override
    public void run() {
        request.run();
    }
}
