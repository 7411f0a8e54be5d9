package unnamed;

import androidx.lifecycle.Observer;

/**
 * Hides the owner's loading view on every event; the payload is ignored.
 */
public final class SecondaryTrigger implements Observer<Object> {
    public final BaseActivity owner;

    public SecondaryTrigger(BaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object object) {
        owner.bindEvents();
    }
}
