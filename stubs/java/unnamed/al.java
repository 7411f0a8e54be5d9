// Stand-in for an unidentified renamed library class (base of LegacyBase); nothing of it is called.
package unnamed;

public class al {
}
