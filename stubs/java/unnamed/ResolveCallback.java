// Stand-in for the Google Mobile Ads SDK's callback of a resolver chain: keeps the outcome it receives.
package unnamed;

public class ResolveCallback extends ResultCallback {
    public volatile Object result;
    public volatile Throwable failure;

    public ResolveCallback(int kind, Object chain) {
        super(kind, chain);
    }

    @Override
    public void onSuccess(Object result) {
        this.result = result;
    }

    @Override
    public void onFailure(Throwable t) {
        this.failure = t;
    }
}
