package unnamed;

/**
 * Reloads the owner's data on every event; the payload is ignored.
 */
public final class RefreshTrigger implements Listener {
    public final BaseActivity owner;

    public RefreshTrigger(BaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Object object) {
        BaseActivity baseActivity = this.owner;
        baseActivity.loadData();
    }
}
