// Stand-in for the Google Mobile Ads SDK's provider of a set source: holds the source.
package unnamed;

public class ProviderSetter implements Provider3 {
    public final Object source;

    public ProviderSetter(Object source) {
        this.source = source;
    }

    @Override
    public Object get() {
        return source;
    }
}
