// Stand-in for the Google Mobile Ads SDK's object wrapper (its copy of gms ObjectWrapper): wraps an object
// (an activity, a context, a view) in a BinderWrapper; unwrap gives the object back for a wrapper of this
// process and null otherwise.
package unnamed;

public final class ActivityWrapper<T> extends BinderWrapper.Stub {
    private final T wrapped;

    public ActivityWrapper(T wrapped) {
        this.wrapped = wrapped;
    }

    public static Object unwrap(BinderWrapper wrapper) {
        if (wrapper instanceof ActivityWrapper) {
            return ((ActivityWrapper<?>) wrapper).wrapped;
        }
        return null;
    }
}
