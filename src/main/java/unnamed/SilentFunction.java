/*
 * Native function named "silent"; its call ignores the context and arguments and returns the
 * function itself.
 */
package unnamed;

import java.util.List;

public final class SilentFunction extends NativeFunction {

    public SilentFunction() {
        super("silent");
    }

    @Override
    public final FunctionValue call(FunctionContext context, List args) {
        return this;
    }
}
