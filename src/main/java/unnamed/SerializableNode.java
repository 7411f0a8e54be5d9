/*
 * Request node that copies itself through its parent's shallow clone and renders itself with an
 * optional formatter. put is routed through putChained, so a subclass that overrides putChained
 * changes both paths.
 */
package unnamed;

import java.io.IOException;

public class SerializableNode extends AbstractRequest {

    public NodeFormatter formatter;

    @Override
    public Object clone() {
        return copyNode();
    }

    public SerializableNode copyNode() {
        // Calls the parent's cloneShallow directly, because this class's cloneShallow leads back
        // here and would loop forever.
        return (SerializableNode) super.cloneShallow();
    }

    public final String toFormattedString() throws IOException {
        // The formatter gets true here and false from toString. With no formatter, the parent's
        // text is used.
        if (formatter != null) {
            return formatter.format(this, true);
        } else {
            return super.toString();
        }
    }

    @Override
    public final String toString() {
        if (formatter != null) {
            try {
                // toString cannot throw a checked exception, so an IOException from the formatter
                // is handed to Throwables.propagate.
                return formatter.format(this, false);
            } catch (IOException e) {
                // propagate always throws
                com.google.api.client.util.Throwables.propagate(e);
                throw null;
            }
        } else {
            return super.toString();
        }
    }

    // chained call
    public SerializableNode putChained(Object value, String name) {
        super.put(value, name);
        return this;
    }

    @Override
    public AbstractRequest cloneShallow() {
        return copyNode();
    }

    @Override
    public void put(Object value, String name) {
        putChained(value, name);
    }

}
