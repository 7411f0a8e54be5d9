// Stand-in for an unidentified renamed library class (interface of WindowIdKey).
package unnamed;

public interface WindowIdHandle {
}
