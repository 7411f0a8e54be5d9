// Stand-in for protobuf-lite's message-info factory (renamed; NullClassProvider is its empty factory).
package unnamed;

public interface e65 {
    r45 a(Class c);

    boolean b(Class c);
}
