// Stand-in for a renamed User Messaging Platform (consent SDK, not served) internal: the component a consent form is built in (ConsentFormLoadTask).
package unnamed;

public class ConsentComponent {
}
