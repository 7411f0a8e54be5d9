/*
 * Is a BaseRequestAdapter that adds nothing to its parent.
 */
package unnamed;

public final class EmptyRequestAdapter extends BaseRequestAdapter {
    public EmptyRequestAdapter() {
        super();
    }
}
