// Stand-in for firebase-common's component factory (ComponentFactory, renamed fp; Firebase is not
// served): b(container) makes the component from the container's other components.
package unnamed;

public interface fp {
    Object b(pm1 container);
}
