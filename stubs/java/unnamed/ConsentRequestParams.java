// Stand-in for a renamed User Messaging Platform (consent SDK, not served) internal: the app's consent request parameters (ConsentRequestParameters); nothing of them is read here (MultiTaskRunnable).
package unnamed;

public class ConsentRequestParams {
}
