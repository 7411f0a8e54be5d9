// Stand-in for the Google Mobile Ads SDK's session service type that session tasks run against.
package unnamed;

public interface SessionService {
}
