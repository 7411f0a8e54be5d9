// Stand-in for the Google Mobile Ads SDK's app-measurement client type its services hold.
package unnamed;

public class AppMeasurementClient {
}
