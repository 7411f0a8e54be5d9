// Stand-in for the Google Mobile Ads SDK's view transform step: gives the view, unchanged.
package unnamed;

import android.view.View;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public class ViewTransform implements AsyncFunction<Object, Object> {
    public final int kind;
    public final Object owner;
    public final View view;
    public final AdResponse response;

    public ViewTransform(int kind, Object owner, View view, AdResponse response) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
        this.response = response;
    }

    @Override
    public ListenableFuture<Object> apply(Object input) {
        return new CompletedFuture<>(view);
    }
}
