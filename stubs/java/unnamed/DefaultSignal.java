// Stand-in for the Google Mobile Ads SDK's default signal source.
package unnamed;

public class DefaultSignal extends SignalSourceBase {
}
