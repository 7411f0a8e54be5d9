// Stand-in for a firebase-common component providing a T. None of its parts is read in this tree.
package unnamed;

public final class bp<T> {
}
