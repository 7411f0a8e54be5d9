// Stand-in for an obfuscated Play Billing Library (not served) class: a read-only list; y is the
// empty one, handed to a purchases listener when a query fails.
package unnamed;

import java.util.Collection;
import java.util.Collections;

public final class jx2<E> extends dr2<E> {
    public static final jx2 y = new jx2<>(Collections.emptyList());

    public jx2(Collection<? extends E> elements) {
        super(elements);
    }
}
