// Stand-in for the Google Mobile Ads SDK's data source type of a signal source.
package unnamed;

public interface DataSource {
}
