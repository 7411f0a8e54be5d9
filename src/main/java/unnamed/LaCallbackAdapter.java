/*
 * Adapts a CallbackTarget to ResultConsumer; the Serializable argument is not stored, and accept
 * throws ClassCastException for anything that is not a CallbackResult.
 */
package unnamed;

import java.io.Serializable;

public final class LaCallbackAdapter implements ResultConsumer {
    public final Object target;

    public LaCallbackAdapter(CallbackTarget callbackTarget, Serializable serializable) {
        this.target = callbackTarget;
    }

    @Override
    public final void accept(Object obj) {
        CallbackResult result = (CallbackResult) obj;
    }
}
