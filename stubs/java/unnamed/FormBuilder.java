// Stand-in for a renamed User Messaging Platform (consent SDK, not served) internal: the builder a consent form is made with: its component and its resources (ConsentFormLoadTask).
package unnamed;

public class FormBuilder {
    public ConsentComponent component;
    public ConsentFormResources resources;
}
