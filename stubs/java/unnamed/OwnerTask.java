// Stand-in for a renamed Google Mobile Ads SDK class: a task told when a result it owns is
// cancelled (OwnedDeferredResult, one of the SDK's settable futures).
package unnamed;

public abstract class OwnerTask {
    public abstract void onResultCancelled();

    public static void handleCancel(OwnerTask owner) {
        owner.onResultCancelled();
    }
}
