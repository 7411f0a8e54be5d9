// Stand-in for a renamed User Messaging Platform (consent SDK, not served) internal: a consent form, built in a component from resources, and whether it was preloaded (ConsentFormLoadTask).
package unnamed;

public class ConsentFormView {
    public final ConsentComponent component;
    public final ConsentFormResources resources;
    public boolean preloaded;

    public ConsentFormView(ConsentComponent component, ConsentFormResources resources) {
        this.component = component;
        this.resources = resources;
    }
}
