// Stand-in for an unidentified renamed library class: a container SerialExecutor allocates outside mode 1; nothing of it is called.
package unnamed;

public class pz0<E> {
    public pz0() {
    }
}
