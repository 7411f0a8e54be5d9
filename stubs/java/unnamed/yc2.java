// Stand-in for an unidentified renamed library class (base of FontCompat); nothing of it is called.
package unnamed;

public class yc2 {
}
