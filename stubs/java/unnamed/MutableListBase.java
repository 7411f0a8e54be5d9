// Stand-in for protobuf-lite's list base class (AbstractProtobufList, package-private) as
// FloatArrayList extends it: a java.util.AbstractList that can be made immutable, after which
// ensureMutable() refuses changes.
package unnamed;

import java.util.AbstractList;

public abstract class MutableListBase extends AbstractList implements MutableCopyList {
    public boolean mutable = true;

    public final void ensureMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
