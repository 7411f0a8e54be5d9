// Stand-in for the Google Mobile Ads SDK's settings component type.
package unnamed;

public interface SettingsComponent {
}
