// Stand-in for an event of Google datatransport as handed to a backend. None of its parts is read
// in this tree.
package unnamed;

public abstract class BackendEvent {
}
