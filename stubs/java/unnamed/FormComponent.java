// Stand-in for a renamed User Messaging Platform (consent SDK, not served) internal: makes the consent form of a component and resources, once (ConsentFormLoadTask).
package unnamed;

public class FormComponent {
    public final LazyProvider formProvider;

    public FormComponent(final ConsentComponent component, final ConsentFormResources resources) {
        this.formProvider = new LazyProvider() {
            private ConsentFormView form;

            @Override
            public synchronized Object get() {
                if (form == null) {
                    form = new ConsentFormView(component, resources);
                }
                return form;
            }
        };
    }
}
