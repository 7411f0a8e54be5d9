// Stand-in for the Google Mobile Ads SDK's factory of a kind over the context provider that
// ProviderModule makes (a renamed internal; the first commit's ProviderFactory is a different one
// under the same name): it gives the context provider's value.
package unnamed;

public class ContextProviderFactory implements Provider3 {
    public final Provider3 contextProvider;
    public final int kind;

    public ContextProviderFactory(Provider3 contextProvider, int kind) {
        this.contextProvider = contextProvider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return contextProvider.get();
    }
}
