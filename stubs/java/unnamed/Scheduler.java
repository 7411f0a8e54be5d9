// Stand-in for the Google Mobile Ads SDK's futures that a combined call waits for (its renamed Guava future
// combiner's inputs).
package unnamed;

public interface Scheduler extends Iterable {
}
