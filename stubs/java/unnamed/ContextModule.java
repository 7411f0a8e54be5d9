// Stand-in for the Google Mobile Ads SDK's context module: holds the provider of the context.
package unnamed;

public class ContextModule implements Provider3 {
    public final Provider3 contextProvider;

    public ContextModule(Provider3 contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return contextProvider.get();
    }
}
