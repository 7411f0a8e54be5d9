// Stand-in for an unidentified renamed library class (NestedStateCallback's parent); nothing of it is called.
package unnamed;

public class ParentHolder {
}
