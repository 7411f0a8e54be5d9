// Stand-in for the Google Mobile Ads SDK's signal collector type that AdRequestHandler holds.
package unnamed;

public interface SignalCollector {
}
