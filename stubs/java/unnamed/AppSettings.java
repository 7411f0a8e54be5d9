// Stand-in for the Google Mobile Ads SDK's app settings type.
package unnamed;

public class AppSettings {
}
