// Stand-in for an obfuscated Play Billing Library (not served) class: the base of its read-only
// lists (dr2, jx2). Holds a copy of the elements given.
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class mp2<E> extends AbstractList<E> {
    private final List<E> elements;

    public mp2(Collection<? extends E> elements) {
        this.elements = new ArrayList<>(elements);
    }

    @Override
    public E get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }
}
