package unnamed;

import androidx.lifecycle.Observer;

/**
 * Shows the fragment's loading view on every event; the payload is ignored.
 */
public final class StateObserver implements Observer<Object> {
    public final BaseViewModelFragment owner;

    public StateObserver(BaseViewModelFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object object) {
        owner.loadData();
    }
}
