package unnamed;

/**
 * The reward of the backup ad the item sheet shows to users without a purchase
 * (ItemActionDialog, AdManager.backupAd): one backup is unlocked (SubscriptionManager.subscribed,
 * cleared again when a backup succeeds, BackupCompleteListener) and the sheet's recording is backed
 * up at once.
 */
public final class BackupCallback implements RewardCallback {
    public final ItemActionDialog dialog;

    public BackupCallback(ItemActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRewardEarned() {
        SubscriptionManager.Companion.getInstance().subscribed = true;
        if (dialog.listener != null && dialog.item != null) {
            dialog.listener.onBackup(dialog.item);
        }
    }
}
