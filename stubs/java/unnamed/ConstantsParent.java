// Stand-in for an unidentified renamed library class (base of ConstantsBase); nothing of it is called.
package unnamed;

public abstract class ConstantsParent {
}
