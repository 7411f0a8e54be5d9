// Stand-in for the time window of a Google datatransport log request. None of its parts is read in
// this tree.
package unnamed;

public final class RequestMetadata {
}
