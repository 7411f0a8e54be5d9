// Stand-in for the priority of a Google datatransport upload job. No priority is named in this
// tree, so it has no values yet.
package unnamed;

public enum JobPriority {
}
