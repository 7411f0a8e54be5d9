/*
 * Observer callbacks for subscription, for each item, for an error and for completion.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public interface SourceObserver<T> {

    void onSubscribe(Disposable d);

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
