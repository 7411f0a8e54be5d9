// Stand-in for kotlinx.coroutines' successful state with a cancellation handler
// (CompletedWithCancellation, internal there): the value, and what to run if the resumed coroutine
// turns out to be cancelled.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ResultWithCancelHandler {
    public final Object result;
    public final Function1 onCancellation;

    public ResultWithCancelHandler(Object result, Function1 onCancellation) {
        this.result = result;
        this.onCancellation = onCancellation;
    }
}
