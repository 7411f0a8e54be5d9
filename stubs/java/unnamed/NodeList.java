// Stand-in for kotlinx.coroutines' list of a job's handler nodes (NodeList, internal there), the
// type of Incomplete.list.
package unnamed;

public class NodeList extends LinkedListNode {
}
