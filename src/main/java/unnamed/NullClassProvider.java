/*
 * Answers false from b for every class, and a always throws.
 */
package unnamed;

public final class NullClassProvider implements e65 {
    @Override
    public final r45 a(Class c) {
        throw new IllegalStateException("This should never be called.");
    }
    @Override
    public final boolean b(Class c) {return false;}
}
