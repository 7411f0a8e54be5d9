// Stand-in for an instance source: get() gives the instance.
package unnamed;

public interface InstanceSource {
    Object get();
}
