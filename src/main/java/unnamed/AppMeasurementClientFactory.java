/*
 * Supplies an AppMeasurementClient by taking it from the wrapped provider, casting it, and passing
 * it through Analytics.checkNotNull before returning it.
 */
package unnamed;

public final class AppMeasurementClientFactory implements Provider2 {
    public final Provider3 provider;

    @Override
    public final Object get() {
        AppMeasurementClient client = (AppMeasurementClient) this.provider.get();
        Analytics.checkNotNull(client);
        return client;
    }

    public AppMeasurementClientFactory(ClientProvider clientProvider) {
        this.provider = clientProvider;
    }

}
