/*
 * Provider whose get asks the stored SetFactory for a set and returns it wrapped in a new
 * SetWrapper each time.
 */
package unnamed;

import java.util.Set;

public final class SetProviderFactory implements Provider2 {

    public final Provider3 provider;

    public SetProviderFactory(SetFactory provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // The field is typed Provider3, but the constructor only accepts a SetFactory, so this
        // cast holds.
        Set set = ((SetFactory) this.provider).get();
        return new SetWrapper(set);
    }
}
