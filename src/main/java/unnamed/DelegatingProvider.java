/*
 * Each get() wraps the owner's source, read at call time, in a new SourceWrapper.
 */
package unnamed;

public final class DelegatingProvider implements Provider3 {

    public final ProviderHost owner;

    public DelegatingProvider(ProviderHost owner) {
        this.owner = owner;
    }

    @Override
    public final Object get() {
        return new SourceWrapper(owner.source);
    }
}
