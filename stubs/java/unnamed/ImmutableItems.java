// Stand-in for the immutable list of the Guava copy inside the Google Mobile Ads SDK as Futures
// builds a future combiner's inputs from it (Scheduler): copyOf takes a copy of the list;
// EMPTY_ITERATOR iterates nothing.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ImmutableItems implements Scheduler {
    public static final ItemIterator EMPTY_ITERATOR = new ItemIterator(Collections.emptyList());

    public final List<Object> items;

    public ImmutableItems(List<Object> items) {
        this.items = Collections.unmodifiableList(items);
    }

    public static ImmutableItems copyOf(Collection<?> items) {
        return new ImmutableItems(new ArrayList<>(items));
    }

    @Override
    public Iterator iterator() {
        return new ItemIterator(items);
    }
}
