// Stand-in for an unidentified renamed library class (base of BaseHelper); nothing of it is called.
package unnamed;

public class rs0 {
}
