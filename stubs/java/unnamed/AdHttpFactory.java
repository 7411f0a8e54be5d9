// Stand-in for the Google Mobile Ads SDK's HTTP factory of a kind over its module.
package unnamed;

public class AdHttpFactory implements Provider3 {
    public final int kind;
    public final AdHttpModule module;

    public AdHttpFactory(int kind, AdHttpModule module) {
        this.kind = kind;
        this.module = module;
    }

    @Override
    public Object get() {
        return module;
    }
}
