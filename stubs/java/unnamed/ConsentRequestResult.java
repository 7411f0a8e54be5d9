// Stand-in for a renamed User Messaging Platform (consent SDK, not served) internal: the result of a consent information request: its consent status (ConsentFormLoadTask), privacy-options requirement status and form configuration (MultiTaskRunnable).
package unnamed;

public class ConsentRequestResult {
    public int status;
    public int requirementStatus;
    public Object formConfig;
}
