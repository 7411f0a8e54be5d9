/*
 * Read-only iterator over the wrapper's items that casts each element to String; remove always
 * throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;

public final class StringIterator implements Iterator {

    public final Iterator strings;

    @Override
    public final boolean hasNext() {
        return strings.hasNext();
    }

    @Override
    public final Object next() {
        // A non-String element fails here with a ClassCastException.
        return (String) strings.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    public StringIterator(StringListWrapper asAndroidListOfString) {
        strings = asAndroidListOfString.items.iterator();
    }

}
