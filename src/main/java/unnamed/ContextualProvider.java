package unnamed;

import android.content.Context;

public final class ContextualProvider implements DataProviderSource {

    public final ProviderHolder executorFactory = AppDefaults.EXECUTOR_FACTORY;

    public final ProviderHolder contextSource;

    public ContextualProvider(ContextProvider provider) {
        this.contextSource = provider;
    }

    @Override
    public final Object provide() {

        ConfigValue configValue = ConfigDefaults.INSTANCE;

        AnalyticsHelper.checkNotNull(configValue);

        Context context = ((ContextProvider) contextSource).getContext();

        return new ContextualService(context, configValue);
    }
}
