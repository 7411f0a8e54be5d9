// Stand-in for a renamed User Messaging Platform (consent SDK, not served) internal: the result of a consent information request, by status (ConsentFormLoadTask).
package unnamed;

public class ConsentRequestResult {
    public int status;
}
