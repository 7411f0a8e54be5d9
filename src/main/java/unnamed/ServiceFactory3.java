/*
 * Builds a ServiceImpl from a scheduler, a scheduled factory, a helper instance and a DbHelper
 * made from a context and a DbConfig. Each get call reads its providers again and constructs a new
 * DbHelper.
 */
package unnamed;

import android.content.Context;

public final class ServiceFactory3 implements Provider2 {
    public final Provider3 prefsProvider;
    public final Provider3 dbProvider;
    public final Provider3 moduleProvider;
    public final Provider3 helperProvider;

    public ServiceFactory3(Provider3 prefsProvider, Provider3 dbProvider, ModuleFactory moduleProvider, HelperFactory helperProvider) {
        this.prefsProvider = prefsProvider;
        this.dbProvider = dbProvider;
        this.moduleProvider = moduleProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public final Object get() {
        final SchedulerAdapter scheduler = (SchedulerAdapter) this.prefsProvider.get();
        final ScheduledFactory scheduledFactory = (ScheduledFactory) this.dbProvider.get();
        // The module provider's own context and config providers are read directly instead of
        // calling its get. The cast holds because the constructor only accepts a ModuleFactory.
        final ModuleFactory module = (ModuleFactory) this.moduleProvider;
        final Provider3 contextProvider = module.contextProvider;
        final Provider3 configProvider = module.configProvider;
        final Context context = (Context) contextProvider.get();
        final DbConfig dbConfig = (DbConfig) configProvider.get();
        final DbHelper dbHelper = new DbHelper(context, dbConfig);
        // Calls HelperFactory's typed get; the constructor's parameter type guarantees the cast.
        final HelperInstance helper = ((HelperFactory) this.helperProvider).get();
        return new ServiceImpl(scheduler, scheduledFactory, helper, dbHelper);
    }
}
