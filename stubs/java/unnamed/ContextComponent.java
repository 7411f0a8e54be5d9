// Stand-in for the Google Mobile Ads SDK's component of a context module.
package unnamed;

public class ContextComponent {
    public final ContextModule module;

    public ContextComponent(ContextModule module) {
        this.module = module;
    }
}
