// Stand-in for the Google Mobile Ads SDK's device-identity signal collectors; each collects nothing here.
package unnamed;

public class IdentityCollector {
}
