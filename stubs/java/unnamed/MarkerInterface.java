// Stand-in for an unidentified renamed library class (marker interface of EmptyImplementation).
package unnamed;

public interface MarkerInterface {
}
