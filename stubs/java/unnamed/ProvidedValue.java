// Stand-in for the Google Mobile Ads SDK's provided value type of ProviderHolder2.
package unnamed;

public interface ProvidedValue {
}
