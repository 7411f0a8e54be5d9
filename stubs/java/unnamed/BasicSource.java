// Stand-in for the Google Mobile Ads SDK's basic signal source.
package unnamed;

public class BasicSource extends SignalSourceBase {
    public BasicSource(Object executorService) {
        super(executorService);
    }
}
