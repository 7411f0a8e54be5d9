// Stand-in for the Google Mobile Ads SDK's service monitor type that AdService holds.
package unnamed;

public class ServiceMonitor {
}
