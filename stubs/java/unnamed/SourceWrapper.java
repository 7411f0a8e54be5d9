// Stand-in for the Google Mobile Ads SDK's wrapper of a component's source: holds it.
package unnamed;

public class SourceWrapper {
    public final Object source;

    public SourceWrapper(Object source) {
        this.source = source;
    }
}
