// Stand-in for an obfuscated Play Billing Library (not served) class: a read-only list. s(c) copies
// a collection into one; v is the empty list.
package unnamed;

import java.util.Collection;
import java.util.Collections;

public class dr2<E> extends mp2<E> {
    public static final dr2 v = new dr2<>(Collections.emptyList());

    public dr2(Collection<? extends E> elements) {
        super(elements);
    }

    public static <E> dr2<E> s(Collection<? extends E> elements) {
        return new dr2<>(elements);
    }
}
