// Stand-in for the Google Mobile Ads SDK's request component under the name SignalRequest takes.
package unnamed;

public interface DefaultRequestComponent extends RequestComponent {
}
