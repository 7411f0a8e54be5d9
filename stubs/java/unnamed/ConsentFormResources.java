// Stand-in for a renamed User Messaging Platform (consent SDK, not served) internal: the resources a consent form is built from (ConsentFormLoadTask).
package unnamed;

public class ConsentFormResources {
}
