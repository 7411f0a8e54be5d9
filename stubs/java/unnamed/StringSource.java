// Stand-in for the Google Mobile Ads SDK's signal source of a text.
package unnamed;

public class StringSource extends SignalSourceBase {
    public StringSource(Object executorService, String text) {
        super(executorService, text);
    }
}
