package unnamed;

import java.util.List;

/**
 * Forwards the result list. A null listener drops it.
 */
public final class ListSuccessCallback implements SuccessListener {
    public final SuccessListener<List<ExtraItem>> callback;

    @Override
    public final void onSuccess(Object result) {
        List list = (List) result;
        SuccessListener<List<ExtraItem>> listener = callback;
        if (listener != null)
            listener.onSuccess(list); 
    }

    public ListSuccessCallback(SuccessListener<List<ExtraItem>> listener) {
        callback = listener;
    }
}
