/*
 * Collects the results of several inputs into one list, one slot per input in input order. Each
 * slot starts as null and setValue fills it with a PresentValue wrapper. finishComputation unwraps
 * the slots into an unmodifiable result list where unfilled slots become null, and resetState
 * drops the lists so later values are ignored.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NullableListCollector extends AggregatingFuture {
    public List values;

    public NullableListCollector(InputCollection inputs, boolean allMustSucceed) {
        super(inputs, allMustSucceed, true);
        List newArrayList;
        // With no inputs an immutable empty list is used; the fill loop runs zero times, so
        // nothing is added to it.
        if (inputs.isEmpty()) {
            newArrayList = Collections.emptyList();
        } else {
            int size = inputs.size();
            ArgChecks.checkNonNegative(size, "initialArraySize");
            newArrayList = new ArrayList<>(size);
        }
        // Pre-fills one null per input so setValue can use set(i) at any index.
        for (int i = 0; i < inputs.size(); i++) {
            newArrayList.add(null);
        }
        this.values = newArrayList;
        // init runs only after values exists, so any setValue call made during init finds its
        // slot.
        init();
    }

    @Override
    public final void finishComputation() {
        List list = this.values;
        // After resetState, values is null and no result is set.
        if (list != null) {
            int size = list.size();
            ArgChecks.checkNonNegative(size, "initialArraySize");
            ArrayList results = new ArrayList<>(size);
            // A filled slot yields its wrapped value, which may itself be null; an unfilled slot
            // also yields null.
            for (PresentValue holder : (List<PresentValue>) list) {
                boolean present = true;
                Object obj = null;
                if (holder == null) {
                    present = false;
                }
                if (present) {
                    obj = holder.value;
                }
                results.add(obj);
            }
            setResult(Collections.unmodifiableList(results));
        }
    }

    @Override
    public final void resetState(int i) {
        this.futures = null;
        this.values = null;
    }

    @Override
    public final void setValue(int i, Object obj) {
        List list = this.values;
        // Values that arrive after resetState are dropped.
        if (list != null) {
            list.set(i, new PresentValue(obj));
        }
    }
}
