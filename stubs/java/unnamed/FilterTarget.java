// Stand-in for what a Firebase Analytics (measurement) audience filter rule is matched against.
package unnamed;

public interface FilterTarget {
}
