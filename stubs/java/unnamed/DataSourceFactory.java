// Stand-in for the Google Mobile Ads SDK's request data-source factory: HTTP factory, executors and task
// providers.
package unnamed;

public class DataSourceFactory implements Provider3 {
    public final AdHttpFactory http;
    public final Provider3 executorProvider;
    public final ProviderMap taskProviders;

    public DataSourceFactory(AdHttpFactory http, Provider3 executorProvider, ProviderMap taskProviders) {
        this.http = http;
        this.executorProvider = executorProvider;
        this.taskProviders = taskProviders;
    }

    @Override
    public Object get() {
        return taskProviders;
    }
}
