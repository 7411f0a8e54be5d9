// Stand-in for an unidentified renamed library class: a task told when a result it owns is cancelled (OwnedDeferredResult).
package unnamed;

public abstract class OwnerTask {
    public abstract void onResultCancelled();

    public static void handleCancel(OwnerTask owner) {
        owner.onResultCancelled();
    }
}
