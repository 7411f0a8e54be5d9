// Stand-in for Guava's AggregateFuture (package-private in com.google.common.util.concurrent), as
// NullableListCollector extends it: it holds the input futures; once init() runs, each input's value
// goes to setValue by input index as that input completes, and when every input has completed,
// finishComputation runs and then resetState. A failed or cancelled input fails this future when
// allMustSucceed is set; otherwise its slot is left unset.
package unnamed;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public abstract class AggregatingFuture extends AggregateFutureState {
    public InputCollection futures;
    public final boolean allMustSucceed;
    public final boolean collectsValues;

    public AggregatingFuture(InputCollection futures, boolean allMustSucceed, boolean collectsValues) {
        super(futures.size());
        this.futures = futures;
        this.allMustSucceed = allMustSucceed;
        this.collectsValues = collectsValues;
    }

    public abstract void finishComputation();

    public abstract void resetState(int reason);

    public abstract void setValue(int index, Object value);

    public boolean setResult(Object value) {
        return set(value);
    }

    public void init() {
        InputCollection inputs = futures;
        if (inputs.isEmpty()) {
            finishComputation();
            resetState(0);
            return;
        }
        int index = 0;
        for (ListenableFuture<?> input : inputs) {
            int slot = index++;
            input.addListener(() -> inputDone(slot, input), MoreExecutors.directExecutor());
        }
    }

    private void inputDone(int slot, ListenableFuture<?> input) {
        try {
            Object value = Futures.getDone(input);
            if (collectsValues) {
                setValue(slot, value);
            }
        } catch (ExecutionException e) {
            if (allMustSucceed) {
                setException(e.getCause());
            }
        } catch (CancellationException e) {
            if (allMustSucceed) {
                cancel(false);
            }
        }
        int remaining;
        synchronized (this) {
            remaining = --C;
        }
        if (remaining == 0) {
            finishComputation();
            resetState(0);
        }
    }
}
