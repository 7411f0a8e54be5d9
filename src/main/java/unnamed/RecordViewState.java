package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * The observable state of the recorder: the state itself, the timing pair (recorded ms, level),
 * the last error message and a file-name error for the record page.
 */
public final class RecordViewState {
    public final MutableLiveData<Object> state = new MutableLiveData<>();
    public final MutableLiveData<Object> timing = new MutableLiveData<>();
    public final MutableLiveData<Object> error = new MutableLiveData<>();
    public final MutableLiveData<Object> nameError = new MutableLiveData<>();

    /** The argument is the number of channels the state carries besides the state itself. */
    public RecordViewState(int channels) {
    }
}
