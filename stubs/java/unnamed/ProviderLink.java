// Stand-in for the Google Mobile Ads SDK's provider under the name ComponentProviderFactory takes.
package unnamed;

public interface ProviderLink extends Provider3 {
}
