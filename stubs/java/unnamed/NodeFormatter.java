// Stand-in for a renamed Google API client class: turns a data object into text, plain or pretty
// (SerializableNode).
package unnamed;

import java.io.IOException;

public abstract class NodeFormatter {
    public abstract String format(Object node, boolean pretty) throws IOException;
}
