// Stand-in for the Google Mobile Ads SDK's fallback function of a catching future (its renamed Guava
// AsyncFunction) under the three names its implementations use: apply, mapException, convert. An
// implementation overrides one of them.
package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public interface ExceptionMapper extends AsyncFunction {
    @Override
    default ListenableFuture apply(Object input) {
        return mapException(input);
    }

    default ListenableFuture mapException(Object input) {
        return convert(input);
    }

    default ListenableFuture convert(Object input) {
        return apply(input);
    }
}
