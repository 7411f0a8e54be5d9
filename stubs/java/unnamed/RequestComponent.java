// Stand-in for the Google Mobile Ads SDK's request component type that SignalRequest holds.
package unnamed;

public interface RequestComponent {
}
