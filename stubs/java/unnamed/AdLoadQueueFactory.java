// Stand-in for the Google Mobile Ads SDK's provider of its ad load queue: holds and provides it.
package unnamed;

public class AdLoadQueueFactory implements Provider3 {
    public final Object queue;

    public AdLoadQueueFactory(Object queue) {
        this.queue = queue;
    }

    @Override
    public AdLoadQueue get() {
        return (AdLoadQueue) queue;
    }
}
