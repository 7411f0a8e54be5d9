// Stand-in for the Google Mobile Ads SDK's event module type.
package unnamed;

public interface AdEventModule {
}
