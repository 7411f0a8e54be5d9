// Stand-in for the Google Mobile Ads SDK's mediation adapter creator handed to the settings manager (renamed
// internal; play-services-ads is not served). There are no mediation adapters here, so it creates none.
package unnamed;

public final class AdapterFactory {
}
