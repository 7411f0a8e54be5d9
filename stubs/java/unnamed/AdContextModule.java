// Stand-in for the Google Mobile Ads SDK's context module type.
package unnamed;

public interface AdContextModule {
}
