package unnamed;

import androidx.lifecycle.Observer;

/**
 * Hides the fragment's loading view on every event; the payload is ignored.
 */
public final class ResultObserver implements Observer<Object> {
    public final BaseViewModelFragment owner;

    public ResultObserver(BaseViewModelFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object object) {
        owner.setupListeners();
    }
}
