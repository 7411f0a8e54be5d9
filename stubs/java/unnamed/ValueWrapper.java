// Stand-in for the Google Mobile Ads SDK's object wrapper under the name RemoteAdLoader uses.
package unnamed;

public final class ValueWrapper<T> extends BinderWrapper.Stub {
    public final T value;

    public ValueWrapper(T value) {
        this.value = value;
    }
}
