// Stand-in for the Google Mobile Ads SDK's queued task type.
package unnamed;

public interface QueuedTask {
}
