/*
 * Supplies the registry's alternate default and releases objects by detaching them. The class has
 * no state, so both constants behave the same.
 */
package unnamed;

import java.util.List;

public final class ProviderHolder implements DefaultFactory, Releaser {

    public static final ProviderHolder CLIENT_INSTANCE = new ProviderHolder();

    public static final ProviderHolder DEFAULT_INSTANCE = new ProviderHolder();

    @Override
    public Object createDefault() {
        List entries = ModuleDefaults.ENTRIES;
        return ServiceRegistry.INSTANCE.get().newAlternate();
    }

    @Override
    public void release(Object o) {
        ((ManagedListener) o).detach();
    }
}
