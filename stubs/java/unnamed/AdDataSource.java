// Stand-in for the Google Mobile Ads SDK's ad data source type that ComponentBase gives.
package unnamed;

public interface AdDataSource {
}
