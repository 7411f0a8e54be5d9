// Stand-in for the Google Mobile Ads SDK's load coordinator type that AdRequestHandler holds.
package unnamed;

public interface AdLoadCoordinator {
}
