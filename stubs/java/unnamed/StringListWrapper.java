// Stand-in for an unidentified renamed library class: holds the list StringIterator walks.
package unnamed;

import java.util.List;

public class StringListWrapper {
    public final List items;

    public StringListWrapper(List items) {
        this.items = items;
    }
}
