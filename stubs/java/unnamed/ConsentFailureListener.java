// Stand-in for a renamed User Messaging Platform (consent SDK, not served) internal: told when a consent information update failed, with the error (MultiTaskRunnable).
package unnamed;

public interface ConsentFailureListener {
    void onConsentInfoUpdateFailure(ConsentException error);
}
