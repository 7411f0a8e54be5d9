// Stand-in for the Google Mobile Ads SDK's settable future (its renamed copy of Guava's
// SettableFuture, here on FutureBase over the served AbstractFuture): resolve completes it with a
// value, reject with an error, cancel as a future does.
package unnamed;

public class DeferredResult extends FutureBase<Object> {
    public boolean resolve(Object value) {
        return set(value);
    }

    public boolean reject(Throwable error) {
        return setException(error);
    }
}
