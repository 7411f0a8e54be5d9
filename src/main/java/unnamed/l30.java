/*
 * Exception whose message lists the dependencies forming a detected cycle; the given list object
 * itself is kept in q.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class l30 extends o30 {
    public final List<bp<?>> q;

    public l30(ArrayList<bp<?>> dependencies) {
        super("Dependency cycle detected: " + Arrays.toString(dependencies.toArray()));
        this.q = dependencies;
    }
}
