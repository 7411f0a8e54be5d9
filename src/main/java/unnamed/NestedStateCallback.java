/*
 * BaseTask subclass that only stores the parent and callback holders passed to its constructor and
 * adds no behavior.
 */
package unnamed;

public final class NestedStateCallback extends BaseTask {
    public final ParentHolder parent;
    public final CallbackHolder callback;

    public NestedStateCallback(ParentHolder parent, CallbackHolder callback) {
        super();
        this.parent = parent;
        this.callback = callback;
    }
}
