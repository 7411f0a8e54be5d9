// Stand-in for an obfuscated Google Mobile Ads SDK object wrapper (z91): wraps a value for a remote call.
package unnamed;

public class z91<T> extends BinderWrapper.Stub {
    public final T value;

    public z91(T value) {
        this.value = value;
    }
}
