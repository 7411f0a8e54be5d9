// Stand-in for the Google Mobile Ads SDK's timer component type.
package unnamed;

public interface TimerComponent {
}
