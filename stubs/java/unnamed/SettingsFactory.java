// Stand-in for the Google Mobile Ads SDK's settings provider under the name SignalSourceFactory takes.
package unnamed;

public interface SettingsFactory extends Provider3 {
}
