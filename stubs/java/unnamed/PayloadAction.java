// Stand-in for the Google Mobile Ads SDK's payload event: hands the payload to a listener that accepts it.
package unnamed;

public class PayloadAction implements ListenerInvoker {
    public final int kind;
    public final Object payload;

    public PayloadAction(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void accept(Object listener) {
        ((ListenerInvoker) listener).accept(payload);
    }
}
