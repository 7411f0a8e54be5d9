// Stand-in for an unidentified renamed library class (base of EmptyRequestAdapter); nothing of it is called.
package unnamed;

public class BaseRequestAdapter {
    public BaseRequestAdapter() {
    }
}
