/*
 * An abstract holder whose nested Builder creates one fresh Delegate.DelegateBuilder per instance.
 */
package unnamed;

public abstract class BuilderHolder {

    public static final class Builder extends BuilderHolder {
        public final Delegate.DelegateBuilder delegateBuilder = new Delegate.DelegateBuilder();
    }
}
