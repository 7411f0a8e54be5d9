// Stand-in for an unidentified renamed library class (NullClassProvider).
package unnamed;

public interface e65 {
    r45 a(Class c);

    boolean b(Class c);
}
