/*
 * Builds a set in one of two ways, chosen by kind. Kind 0 puts the dependency's ConfigSource,
 * paired with ConfigDefaults.executor, into a one-element immutable set. Any other kind asks the
 * module, cast to SetFactory, to create a set from the dependency. Both paths pass the result to
 * Analytics.checkNotNull before returning it.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class SetProvider implements Provider2 {
    public final int kind;
    public final Object module;
    public final Provider3 dependency;

    @Override
    public final Object get() {
        Set a;
        switch (kind) {
            case 0:
                ConfigSource arg = (ConfigSource) dependency.get();
                ConfigEntry element = new ConfigEntry(arg, ConfigDefaults.executor);
                a = Collections.singleton(element);
                Analytics.checkNotNull(a);
                return a;
            default:
                DependencySource arg2 = (DependencySource) dependency.get();
                // Any non-zero kind needs module to be a SetFactory, or the cast throws.
                a = ((SetFactory) module).create(arg2);
                Analytics.checkNotNull(a);
                return a;
        }
    }

    public SetProvider(Object module, Provider3 dependency, int kind) {
        this.kind = kind;
        this.module = module;
        this.dependency = dependency;
    }
}
