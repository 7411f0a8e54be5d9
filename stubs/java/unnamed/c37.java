// Stand-in for an unidentified renamed library class (base of BaseTask); nothing of it is called.
package unnamed;

public class c37 {
}
