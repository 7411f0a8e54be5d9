// Stand-in for the Google Mobile Ads SDK's signal sink type that SignalBuilder takes.
package unnamed;

public interface SignalSink {
}
