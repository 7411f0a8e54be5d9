/*
 * Observer that reloads its owning activity by calling loadData on each change, ignoring the value
 * it receives.
 */
package unnamed;

import androidx.lifecycle.Observer;

public final class RefreshTrigger implements Observer<Object> {
    public final BaseActivity owner;

    public RefreshTrigger(BaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object object) {
        BaseActivity baseActivity = this.owner;
        baseActivity.loadData();
    }
}
