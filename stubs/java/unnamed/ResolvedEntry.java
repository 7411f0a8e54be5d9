// Stand-in for an unidentified renamed library class: an entry a KeyResolver returns (LookupResolver).
package unnamed;

public class ResolvedEntry {
}
