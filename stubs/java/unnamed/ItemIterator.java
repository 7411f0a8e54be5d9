// Stand-in for the unmodifiable iterator of the Guava copy inside the Google Mobile Ads SDK
// (ImmutableItems): walks a list and refuses remove.
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class ItemIterator implements Iterator<Object> {
    public final List<?> items;
    public int position;

    public ItemIterator(List<?> items) {
        this.items = items;
    }

    @Override
    public boolean hasNext() {
        return position < items.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return items.get(position++);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
