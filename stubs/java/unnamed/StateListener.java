// Stand-in for the marker interface of kotlinx.coroutines (internal there) that
// AbstractStatefulBase implements; it has no members.
package unnamed;

public interface StateListener {
}
