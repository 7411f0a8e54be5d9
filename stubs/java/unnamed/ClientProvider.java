// Stand-in for the Google Mobile Ads SDK's provider of the app-measurement client: holds and provides it.
package unnamed;

public class ClientProvider implements Provider3 {
    public final AppMeasurementClient client;

    public ClientProvider(AppMeasurementClient client) {
        this.client = client;
    }

    @Override
    public Object get() {
        return client;
    }
}
