package unnamed;

/**
 * Callback for a source: a subscription handle, items, an error, and completion.
 */
public interface SourceObserver<T> {

    void onSubscribe(DisposableHandle d);

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
