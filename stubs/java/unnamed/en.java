// Stand-in for an unidentified renamed library class (base of EmptyBase); nothing of it is called.
package unnamed;

public class en {
}
