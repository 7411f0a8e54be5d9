/*
 * Builds a new ContextualService on each get() from the wrapped provider's context and the default
 * ConfigValue, after checking that value is not null.
 */
package unnamed;

import android.content.Context;

public final class ContextualProvider implements DataProviderSource {

    public final Provider3 executorFactory = AppDefaults.EXECUTOR_FACTORY;

    public final Provider3 contextSource;

    public ContextualProvider(ContextProvider provider) {
        this.contextSource = provider;
    }

    @Override
    public final Object get() {

        ConfigValue configValue = ConfigDefaults.DEFAULT;

        Analytics.checkNotNull(configValue);

        Context context = ((ContextProvider) contextSource).getContext();

        return new ContextualService(context, configValue);
    }
}
