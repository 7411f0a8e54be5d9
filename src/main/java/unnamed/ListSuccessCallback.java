/*
 * Casts a task result to a List and passes it to an optional success listener. With a null
 * listener the result is dropped.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.List;

public final class ListSuccessCallback implements OnSuccessListener {
    public final OnSuccessListener<List<ExtraItem>> callback;

    @Override
    public final void onSuccess(Object result) {
        List list = (List) result;
        OnSuccessListener<List<ExtraItem>> listener = callback;
        if (listener != null)
            listener.onSuccess(list); 
    }

    public ListSuccessCallback(OnSuccessListener<List<ExtraItem>> listener) {
        callback = listener;
    }
}
