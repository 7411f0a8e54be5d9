// Stand-in for the Firebase Crashlytics read-only list: a copy of the given items that can't be
// changed, equal to any list with the same items in the same order.
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

public final class ReadOnlyList<E> extends AbstractList<E> implements RandomAccess {

    private final List<E> items;

    public ReadOnlyList(List<? extends E> items) {
        this.items = new ArrayList<E>(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
