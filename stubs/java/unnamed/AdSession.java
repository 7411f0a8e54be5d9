// Stand-in for the Google Mobile Ads SDK's ad session type that ComponentBase gives.
package unnamed;

public interface AdSession {
}
