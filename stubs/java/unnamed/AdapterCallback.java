// Stand-in for the Google Mobile Ads SDK's adapter callback handler of a kind: holds its adapter bundle.
package unnamed;

public class AdapterCallback implements AdCallbackHandler {
    public final int kind;
    public final AdapterBundle bundle;

    public AdapterCallback(int kind, AdapterBundle bundle) {
        this.kind = kind;
        this.bundle = bundle;
    }
}
