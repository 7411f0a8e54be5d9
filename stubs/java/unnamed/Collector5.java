// Stand-in for one of the Google Mobile Ads SDK's device-identity signal collectors.
package unnamed;

public class Collector5 extends IdentityCollector {
}
