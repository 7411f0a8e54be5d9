// Stand-in for the Google Mobile Ads SDK's HTTP module type.
package unnamed;

public interface AdHttpModule {
}
