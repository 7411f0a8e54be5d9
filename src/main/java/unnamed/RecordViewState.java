package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * The observable state of the recorder: the state itself, the timing pair (recorded ms, level),
 * and the last error message, which the record page toasts.
 */
public final class RecordViewState {
    public final MutableLiveData<Object> state = new MutableLiveData<>();
    public final MutableLiveData<Object> timing = new MutableLiveData<>();
    public final MutableLiveData<Object> error = new MutableLiveData<>();

    /** The argument is the number of channels the state carries besides the state itself. */
    public RecordViewState(int channels) {
    }
}
