// Stand-in for the Google Mobile Ads SDK's settable future (on Guava's AbstractFuture): complete(value)
// finishes it with that value.
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

public class ResultFuture<V> extends AbstractFuture<V> {
    @SuppressWarnings("unchecked")
    public boolean complete(Object value) {
        return set((V) value);
    }
}
