// Stand-in for the Google Mobile Ads SDK's request module type.
package unnamed;

public interface AdRequestModule {
}
