// Stand-in for an unidentified renamed library class (interface of ConstantsBase); nothing of it is called.
package unnamed;

public interface ConstantsContract {
}
