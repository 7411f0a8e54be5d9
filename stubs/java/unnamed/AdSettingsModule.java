// Stand-in for the Google Mobile Ads SDK's settings module type.
package unnamed;

public interface AdSettingsModule {
}
