// Stand-in for the Google Mobile Ads SDK's payload event under the name TimeoutScheduler uses.
package unnamed;

public class PayloadConsumer extends PayloadAction {
    public PayloadConsumer(int kind, Object payload) {
        super(kind, payload);
    }
}
