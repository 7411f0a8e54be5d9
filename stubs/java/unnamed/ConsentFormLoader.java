// Stand-in for a renamed User Messaging Platform (consent SDK, not served) internal: loads consent forms: providers of the resources and of builders, and the form it cached (ConsentFormLoadTask).
package unnamed;

public class ConsentFormLoader {
    public LazyProvider formResources;
    public LazyProvider builderProvider;
    public ConsentFormView cachedForm;
}
