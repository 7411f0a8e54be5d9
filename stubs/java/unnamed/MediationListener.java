// Stand-in for the Google Mobile Ads SDK's mediation listener type that AdEventForwarder holds.
package unnamed;

public interface MediationListener {
}
